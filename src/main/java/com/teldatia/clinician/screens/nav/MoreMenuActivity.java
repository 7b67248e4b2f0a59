/*
 * Shows the flavor's list of extra menu entries and opens the screen behind whichever entry is
 * tapped. onCreate inflates the layout and calls initActivity to find the list and attach the
 * click handler; onResume then calls reloadEntries, which rebuilds mEntries and installs a fresh
 * SettingsAdapter. mEntries is shared between the click handler and the adapter, so a tap position
 * always indexes the same list that drew the row. The list view must be found by initActivity
 * before reloadEntries runs, which the onCreate-then-onResume order guarantees.
 */
package com.teldatia.clinician.screens.nav;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMoreMenuBinding;
import com.teldatia.clinician.demodata.CloneDemoPatients;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;

import java.util.ArrayList;

public class MoreMenuActivity extends RRDrawActivity {
	private ArrayList<MoreMenuEntry> mEntries;
	private TourHelper mTourHelper;
	ViewGroup mBanner;
	ListView mListView;
    private ActivityMoreMenuBinding binding;

	/**
	 * Supplies the entries for the current flavor; reloadEntries removes tour entries from the
	 * returned ArrayList, so the list it hands back gets modified.
	 */
	public interface Configurator {
		ArrayList<MoreMenuEntry> getMoreMenuEntries(Application app);
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	@Override
	protected View throbber() {
		return binding.throbberLayout.throbber;
	}

	@Override
	protected Toolbar toolbar() {
		return binding.toolbarLayout.toolbar;
	}

	/**
	 * Shows the throbber, deletes and then clones demo patients, and starts the tour intent from
	 * the listener; success and failure do the same thing, so the tour opens even when cloning
	 * fails.
	 */
	private void handleRerunTour(final Intent intent) {
		CloneDemoPatients cloner = new CloneDemoPatients(this, getLocalClassName(), new CloneDemoPatients.CloneDemoPatientListener() {
			@Override
			public void onCloneSuccess() {
				throbber().setVisibility(View.GONE);
				startActivity(intent);
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
			}

			@Override
			public void onCloneFailure(SAHTTPDelegate.FailureType failureType) {
				throbber().setVisibility(View.GONE);
				startActivity(intent);
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
			}
		});
		throbber().setVisibility(View.VISIBLE);
		cloner.deleteDemoPatients();
		cloner.cloneDemoPatients(true);
	}

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        binding = ActivityMoreMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.tab_more), true, -1);
        initActivity();
		// hide the banner if the entire list doesn't fit on one screen
		mBanner = findViewById( R.id.banner );
		// The listener waits for the first layout with a nonzero height, then removes itself so
		// the check runs once.
		mListView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if( mListView.getHeight() > 0 ) {
					// getChildCount counts only rows actually laid out, so with 12 entries and
					// room for 9 rows the counts differ and the banner goes.
					if( mListView.getChildCount() != mListView.getAdapter().getCount() ) {
						mBanner.setVisibility( View.GONE );
					}
					mListView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
				}
			}
		} );
    }

    private void initActivity() {
        mListView = (ListView) findViewById( R.id.listView );

        final Application app = ( Application ) getApplication();
        mListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> adapterView, View view, int i, long l ) {
                MoreMenuEntry moreMenuEntry = mEntries.get( i );

				// After cancelling, the entries are rebuilt so the tour options are checked again
				// against TourHelper.
				if( moreMenuEntry == MoreMenuEntry.STOP_PRODUCT_TOUR ) {
					// cancel the onboarding and return so no activity is started
					new TourHelper( MoreMenuActivity.this ).cancelOnboarding();
					reloadEntries();
					return;
				}
                // May be null; non-tour entries with no intent are ignored further down.
                Intent intent  = moreMenuEntry.getIntent( app, MoreMenuActivity.this, screenName() );

				// Either tour entry starts its activity only through handleRerunTour, from the
				// clone callback, so execution returns here.
				if( moreMenuEntry == MoreMenuEntry.RE_RUN_PRODUCT_TOUR || moreMenuEntry == MoreMenuEntry.RUN_PRODUCT_TOUR ) {
					// The tour state is reset before the demo patients are cloned.
					new TourHelper( MoreMenuActivity.this ).reset( false );
					handleRerunTour( intent );
					return;
				}

				if( intent == null ) {
                    return;
                }

                startActivity( intent );
                overridePendingTransition( R.anim.nothing, R.anim.nothing );
            }
        } );
    }

	@Override
	protected void onNewIntent( Intent intent ) {
		super.onNewIntent( intent );
		initActivity();
		reloadMainMenu(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadEntries();
	}

	/**
	 * remove(Object) drops the entry if present and does nothing otherwise. A new adapter is set
	 * each time, so the list redraws from the rebuilt mEntries.
	 */
	private void reloadEntries() {
		mEntries = FlavorConfig.getInstance().getMoreMenuConfigurator().getMoreMenuEntries( app );
		TourHelper tourHelper = new TourHelper( this );
		if( !tourHelper.showRerunOption() ) {
			mEntries.remove( MoreMenuEntry.RE_RUN_PRODUCT_TOUR );
		}
		if( !tourHelper.showRunOption() ) {
			mEntries.remove( MoreMenuEntry.RUN_PRODUCT_TOUR );
		}
		if( !tourHelper.showStopOption() ) {
			mEntries.remove( MoreMenuEntry.STOP_PRODUCT_TOUR );
		}
		SettingsAdapter settingsAdapter = new SettingsAdapter( this );
		mListView.setAdapter( settingsAdapter );
	}


	/**
	 * Reads the enclosing activity's mEntries directly, so row count and contents follow whatever
	 * list reloadEntries last built.
	 */
	public class SettingsAdapter extends BaseAdapter {
		private Context mContext;

		public SettingsAdapter( Context context ) {
			mContext = context;
		}

		public Context getContext() {
			return mContext;
		}

		@Override
		public int getCount() {
			return mEntries.size();
		}

		@Override
		public Object getItem( int position ) {
			return mEntries.get( position );
		}

		@Override
		public long getItemId( int position ) {
			return 0;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {
			// Recycled row views are reused; a new one is inflated only when none is offered.
			if( convertView == null ) {
				LayoutInflater inflater = LayoutInflater.from( getContext() );
				convertView = inflater.inflate( R.layout.list_item_setting, null );
			}

			TextView textView = ( TextView ) convertView.findViewById( R.id.text );
			TextView descriptionTextView = ( TextView ) convertView.findViewById( R.id.detailText );
			ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
			MoreMenuEntry moreMenuEntry = ( MoreMenuEntry ) getItem( position );

			textView.setText( moreMenuEntry.getLongName(MoreMenuActivity.this ) );
			iconView.setImageResource(moreMenuEntry.getMainMenuIcon());

			iconView.setColorFilter( R.color.bar_menu_dark_grey, PorterDuff.Mode.DST_IN );

			// The compliance-region entry is recognised by its icon resource and shows the hosting
			// region as detail text.
			if (moreMenuEntry.getMainMenuIcon() == R.drawable.main_menu_compliance_region) {
				if (app.useEuropeHosting()) {
					descriptionTextView.setText(MoreMenuActivity.this.getString(R.string.region_europe));
				} else {
					descriptionTextView.setText(MoreMenuActivity.this.getString(R.string.region_non_europe));
				}
			} else {
				// Other rows clear the text so a recycled view doesn't keep the region label.
				descriptionTextView.setText("");
			}
			return convertView;
		}
	}

	@Override
	public String screenName() {
		// Passed to each entry's getIntent when a row is tapped.
		return "MainMenu";
	}
}
