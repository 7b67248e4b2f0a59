/*
 * Lets the clinician pick message recipients from coworker groups passed in as JSON, then opens
 * CoWorkerCompose with the chosen coworkers. onCreate flattens the groups into one entries list,
 * in which each group label is followed by its coworkers. The adapter draws label rows and
 * checkbox rows from that list, and a tap toggles the checked flag. next gathers the checked
 * coworkers, and a compose screen that returns result code 34 closes this screen too.
 */
package com.teldatia.clinician.screens.coworkermessaging;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CoworkerListBinding;
import com.teldatia.clinician.jsonmapped.Coworker;
import com.teldatia.clinician.jsonmapped.CoworkerGroup;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

public class CoWorkerList extends RRDrawActivity {

    private CoworkerListBinding binding;
    /**
     * A required JSON array of CoworkerGroup, parsed once in onCreate.
     */
    @InjectExtra( "coworkerGroups" ) private String coworkerGroupsJSON;
    /**
     * True when launched from the conversations screen's FAB; left null when the extra is absent.
     */
    @InjectExtra( optional = true, value = "pushed" ) private Boolean pushed;

    /**
     * A flat list whose indexes are the list positions. A header entry has a headerLabel and no
     * coworker, and a coworker entry has the reverse.
     */
    private ArrayList<Entry> entries = new ArrayList<>();

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Only the result code is checked, so any child that returns 34 also closes this picker,
        // with no animation.
        if ( resultCode == 34 ) {
            finish();
            overridePendingTransition( R.anim.nothing, R.anim.nothing );
        }
    }

    private class Entry {
        public Coworker coworker;
        public String headerLabel;
        /**
         * The checked state lives on the entry rather than on the row view, so recycled rows can
         * be redrawn correctly.
         */
        public boolean checked = false;
    }

    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter( Context context, ArrayList<Entry> entries ) {
            super( context, R.layout.questionnaires, entries );
            this.context = context;
            this.entries = entries;
        }

        /**
         * convertView here can only be an earlier header row, because of the view types declared
         * below.
         */
        private View getHeaderView( Entry entry, View convertView, @NonNull ViewGroup parent ) {

            if ( convertView == null ) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                convertView = inflater.inflate( R.layout.cofounder_list_entry_header, parent, false );
            }

            TextView rhs = convertView.findViewWithTag( "lhs" );
            rhs.setText( entry.headerLabel );
            return convertView;
        }

        @Override
        public int getItemViewType( int position ) {
            // 0 marks a header and 1 a coworker. With two view types, the list passes each branch
            // of getView only a recycled row of its own layout.
            return ( entries.get( position ).headerLabel != null ) ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @NonNull
        @Override
        public View getView( int position, View convertView, @NonNull ViewGroup parent ) {
            Entry entry = entries.get( position );

            if ( entry.headerLabel != null ) {
                return getHeaderView( entry, convertView, parent );

            } else {
                if ( convertView == null ) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                    convertView = inflater.inflate( R.layout.coworker_entry, parent, false );
                }

                TextView name = convertView.findViewWithTag( "name" );
                TextView location = convertView.findViewWithTag( "location" );
                ImageView avatar = convertView.findViewWithTag( "avatar" );
                CheckBox cb = convertView.findViewWithTag( "cb" );

                name.setText( entry.coworker.name );
                location.setText( entry.coworker.location );

                Resources res = context.getResources();
                // The avatar drawable is looked up by name; for example, avatarId 3 gives
                // "drawable/avatar_no_bg_3".
                String mDrawableName = "avatar_no_bg_" + Integer.toString( entry.coworker.avatarId );
                int resId = res.getIdentifier( "drawable/" + mDrawableName, null, context.getPackageName() );

                // Set from the entry every time, because a recycled row may still show another
                // coworker's state.
                cb.setChecked( entry.checked );
                avatar.setImageResource( resId );
                return convertView;
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        binding = CoworkerListBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        setupClinicianActivity( getString( R.string.select_recipients ), true, R.drawable.patient_menu_team_chats );

        // Each group adds its label entry first, then its coworkers, so list positions follow the
        // group order.
        for ( CoworkerGroup group : new SAMapper<CoworkerGroup[]>().fromJSON( coworkerGroupsJSON, CoworkerGroup[].class ) ) {
            Entry entry = new Entry();
            entry.headerLabel = group.label;
            entries.add( entry );

            for ( Coworker coworker : group.coworkers ) {
                Entry entry2 = new Entry();
                entry2.coworker = coworker;
                entries.add( entry2 );
            }
        }

        binding.listView.setAdapter( new Adapter( CoWorkerList.this, entries ) );
        binding.listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                Entry entry = entries.get( position );
                // Taps on header rows are ignored. A coworker tap flips its flag and redraws the
                // list so the checkbox updates.
                if ( entry.coworker != null ) {
                    entry.checked = !entry.checked;
                    ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                }
            }
        } );

        binding.fab.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick( View v ) {
                next();
            }
        } );

        if ( !useBottomBarNav() ) {
            barMenu().setVisibility( View.GONE );
        }
    }

    /**
     * Collects the checked coworkers in list order. If none are checked it shows a toast and stays
     * on this screen.
     */
    private void next() {

        RRAnalytics.event( screenName(), "ClickedButton", "WriteMessage", "Oonae8ay" );

        ArrayList<Coworker> recipients = new ArrayList<>();
        for ( Entry entry : entries ) {
            if ( entry.checked && entry.coworker != null ) {
                recipients.add( entry.coworker );
            }
        }

        if ( recipients.isEmpty() ) {
            RRAnalytics.event( screenName(), "ValidationFailed", "NoRecipientsSelected", "xap4Eg0i" );
            Toast.makeText( this, R.string.please_select_at_least_one_recipient, Toast.LENGTH_SHORT ).show();
            return;
        }

        Intent intent = new Intent( this, CoWorkerCompose.class );
        intent.putExtra( "chatRecipients", new SAMapper().toJSON( recipients ) );

        // Opened for a result so that a 34 from compose can close this picker as well.
        startActivityForResult( intent, 32 );
        overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide plays only when the screen was opened with the pushed flag.
        if ( Boolean.TRUE.equals( pushed ) ) {
            overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
        }
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public String screenName() {
        return "CoworkerList";
    }
}
