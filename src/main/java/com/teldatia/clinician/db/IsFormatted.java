/*
 * Display text a record supplies: a title, a list title, and long and short details.
 */
package com.teldatia.clinician.db;

import android.content.Context;

public interface IsFormatted {

  CharSequence title(Context oContext);

  CharSequence listTitle(Context oContext);

  CharSequence formattedDetail(Context oContext);

  CharSequence formattedDetailShort(Context oContext);

}
