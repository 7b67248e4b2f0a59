/*
 * Shows the clinician's coworker conversations fetched from the server, or an invite form when
 * there are neither conversations nor coworkers. onCreate starts the first fetch. getHandler's
 * success stores the headers and coworker groups, then setupView picks one of three states: hand
 * off to CoWorkerList when there are groups but no conversations, show the invite form when both
 * are empty, or show the conversation list. onResume fetches again once a response has arrived,
 * and the previous header list is kept so that a refresh with the same count keeps the rows in
 * place. Tapping a row, or a matching autoJumpConversationKey, opens CoWorkerCompose with that
 * conversation's coworkers as JSON.
 */
package com.teldatia.clinician.screens.coworkermessaging;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CoworkerConversationsBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.CoWorkerConversationHeadersResponse;
import com.teldatia.clinician.jsonmapped.Coworker;
import com.teldatia.clinician.jsonmapped.CoworkerConversationHeader;
import com.teldatia.clinician.jsonmapped.CoworkerGroup;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class CoWorkerConversations extends RRDrawActivity {

    /**
     * Key of a conversation to open once headers load; it is set to null after the jump so later
     * refreshes do not open it again.
     */
    @InjectExtra(optional = true, value = "autoJumpConversationKey") protected String autoJumpConversationKey;

    private CoworkerConversationsBinding binding;
    /**
     * Replaced only when a response carries groups. While it is null, the fetch asks the server
     * for coworker data.
     */
    private ArrayList<CoworkerGroup> coworkerGroups;
    private ArrayList<CoworkerConversationHeader> headers;
    /**
     * The headers from the response before the latest one, which setupView reads to keep the row
     * order stable across refreshes.
     */
    private ArrayList<CoworkerConversationHeader> lastHeaders;

    {
        // Runs on every headers response. The spinner is hidden in both outcomes; on failure
        // nothing else changes, so the screen keeps its previous state.
        getHandler = new SAHTTPDelegate<CoWorkerConversationHeadersResponse>() {

            @Override
            public void requestFailed( SAHTTPDelegate.FailureType type,
                                       String unlocalizedMessage, int status, HashMap<String, Object> userInfo ) {
                binding.throbberLayout.throbber.setVisibility( View.GONE );
            }

            @Override
            public void requestSuccess( CoWorkerConversationHeadersResponse data, int status ) {
                binding.throbberLayout.throbber.setVisibility( View.GONE );
                if ( data.coworkerGroups != null ) {
                    coworkerGroups = data.coworkerGroups;
                }
                // Must be taken before headers is replaced, because setupView compares the old and
                // new lists.
                lastHeaders = headers;
                headers = data.headers;
                setupView();

                // Runs after setupView so that headers already holds the new list. If setupView
                // finished the screen because there were no conversations, the search just finds
                // no match.
                if ( autoJumpConversationKey != null ) {
                    doJumpToCompose();
                }
            }
        };
    }

    /**
     * Declared without an initializer, so the value assigned in the instance initializer above
     * stays in place.
     */
    public SAHTTPDelegate<CoWorkerConversationHeadersResponse> getHandler;

    /**
     * On success it shows a centered toast and clears both invite fields, so the form is ready for
     * another person.
     */
    private SAHTTPDelegate<EmptyResponse> invitePhysicianHeadersHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed( SAHTTPDelegate.FailureType type,
                                   String unlocalizedMessage, int status, HashMap<String, Object> userInfo ) {
            binding.throbberLayout.throbber.setVisibility( View.GONE );
        }

        @Override
        public void requestSuccess( EmptyResponse data, int status ) {
            binding.throbberLayout.throbber.setVisibility( View.GONE );

            Toast toast = Toast.makeText( CoWorkerConversations.this, R.string.invite_sent_thankyou, Toast.LENGTH_SHORT );
            toast.setGravity( Gravity.CENTER, 0, 0 );
            toast.show();

            binding.noOtherCliniciansInviteName.setText( "" );
            binding.noOtherCliniciansInviteEmail.setText( "" );
        }
    };

    /**
     * Sends the name and email exactly as typed, and the email is not trimmed. It is reached only
     * from the dialog's confirm button, after invitePhysician has checked both fields.
     */
    private void doInvitePhysician() {

        ObjectNode payload = SAMapper.objectMapperInstance().createObjectNode();
        payload.put( "name", binding.noOtherCliniciansInviteName.getText().toString() );
        payload.put( "email_for_invite", binding.noOtherCliniciansInviteEmail.getText().toString() );

        new SAHTTPRequest<>( "invite_coworker", payload, app.getCredentials(), invitePhysicianHeadersHandler,
                0, EmptyResponse.class, app );

        binding.throbberLayout.throbber.setVisibility( View.VISIBLE );
    }

    /**
     * Searches headers by key, and only the first match opens. The key is nulled only on a match;
     * with no match it stays set and is tried again on the next response.
     */
    private void doJumpToCompose() {

        Iterator<CoworkerConversationHeader> iterator = headers.iterator();
        while ( iterator.hasNext() ) {
            CoworkerConversationHeader header = iterator.next();
            if ( header.key.equals( autoJumpConversationKey ) ) {
                Intent intent = new Intent( this, CoWorkerCompose.class );
                intent.putExtra( "chatRecipients", new SAMapper().toJSON( header.coworkers ) );
                startActivity( intent );
                overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                autoJumpConversationKey = null;
                break;
            }
        }
    }

    /**
     * want_coworker_data is true only while no groups have been received. The first request
     * therefore asks for them, and later refreshes do not unless the groups are still missing.
     */
    private void getCoWorkerConversationHeaders() {

        ObjectNode payload = SAMapper.objectMapperInstance().createObjectNode();
        payload.put( "want_coworker_data", coworkerGroups == null );

        new SAHTTPRequest<>( "get_coworker_conversation_headers", payload, app.getCredentials(), getHandler,
                1, CoWorkerConversationHeadersResponse.class, app );
    }

    /**
     * Hides the soft keyboard through each input's window token, so the field errors and the
     * confirm dialog are not covered by it.
     */
    private void hideKeyboard() {

        final InputMethodManager imm = ( (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE ) );
        final IBinder windowToken = binding.noOtherCliniciansInviteName.getApplicationWindowToken();
        imm.hideSoftInputFromWindow( windowToken, 0 );

        final IBinder windowToken2 = binding.noOtherCliniciansInviteEmail.getApplicationWindowToken();
        imm.hideSoftInputFromWindow( windowToken2, 0 );
    }

    /**
     * Checks a blank name first (after trimming), then an email the validator rejects; each
     * failure marks the field and focuses it. A valid email is shown back in a dialog, and only
     * the confirm button sends the invite.
     */
    private void invitePhysician() {

        hideKeyboard();

        if ( binding.noOtherCliniciansInviteName.getText().toString().trim().isEmpty() ) {
            binding.noOtherCliniciansInviteName.setError( getString( R.string.please_enter_the_persons_name ) );
            binding.noOtherCliniciansInviteName.setFocusableInTouchMode( true );
            binding.noOtherCliniciansInviteName.requestFocus();
            return;
        }

        String email = binding.noOtherCliniciansInviteEmail.getText().toString();
        if ( !EmailValidator.getInstance().isValid( email ) ) {
            binding.noOtherCliniciansInviteEmail.setError( getString( R.string.please_enter_a_valid_email_addresss ) );
            binding.noOtherCliniciansInviteEmail.setFocusableInTouchMode( true );
            binding.noOtherCliniciansInviteEmail.requestFocus();
            return;
        }

        AlertDialog.Builder builder =  new AlertDialog.Builder( this );
        builder.setCancelable( true );
        builder.setMessage( email );
        builder.setTitle( getString( R.string.does_this_email_look_right ) );
        builder.setPositiveButton( R.string.looks_good, new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which ) {
                doInvitePhysician();
            }
        } );
        // This button only puts focus back on the email field for editing; nothing is sent.
        builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which ) {
                binding.noOtherCliniciansInviteEmail.setFocusableInTouchMode( true );
                binding.noOtherCliniciansInviteEmail.requestFocus();
            }
        } );
        safeShowDialog( builder.create() );
    }

    /**
     * Builds the names line of a conversation row. Zero names give an empty string, one gives just
     * the name, and two are joined with the "and" string. For A, B, C the first two become "A, B",
     * and that string goes with C into the s_and_s format.
     */
    private String joinWithCommasAnd( ArrayList<String> input ) {

        if ( input.size() <= 2 ) {
            return TextUtils.join( getString( R.string._and_ ), input );
        }

        // the first n - 1 names get joined with a comma, and the last name is appended via the "and" format.
        ArrayList<String> lhs = new ArrayList<>( input );
        // Removing the last name from the copy leaves the caller's list untouched.
        String rhs = lhs.remove( lhs.size() - 1 );
        String lhsString = TextUtils.join( ", ", lhs );
        return String.format( getString( R.string.s_and_s ), lhsString, rhs );
    }


    /**
     * Runs after every successful fetch, so each refresh picks the state again and builds a new
     * adapter.
     */
    private void setupView() {

        if ( headers.isEmpty() && !coworkerGroups.isEmpty() ) {

            // no conversations yet: open the recipient list directly and close this screen.
            Intent inbox = new Intent( this, com.teldatia.clinician.screens.coworkermessaging.CoWorkerList.class );
            // CoWorkerList requires this extra, so the groups are always sent as JSON.
            inbox.putExtra( "coworkerGroups", new SAMapper().toJSON( coworkerGroups ) );
            startActivityForResult( inbox, 23 );
            transitionNone();
            finish();

        } else if ( headers.isEmpty() && coworkerGroups.isEmpty() ) {
            resetTitle( getString( R.string.coworker_messages ) );
            binding.listView.setVisibility( View.GONE );
            binding.noOtherClinicianContent.setVisibility( View.VISIBLE );
            binding.noOtherCliniciansInviteButton.setVisibility( View.VISIBLE );

        } else {
            resetTitle( getString( R.string.coworker_messages ) );
            binding.listView.setVisibility( View.VISIBLE );
            // The FAB, hidden in onCreate, appears only in this branch, where there are
            // conversations to list.
            binding.fab.show();

            // The previous order is kept only when the count matches. Headers are matched by key,
            // and any header with no match in the previous list is appended after them. Each new
            // header is added exactly once.
            if ( lastHeaders != null && lastHeaders.size() == headers.size() ) {
                // keep the previous order when the number of conversations is unchanged.
                ArrayList<CoworkerConversationHeader> remaining = new ArrayList<>( headers );
                ArrayList<CoworkerConversationHeader> reorderedHeaders = new ArrayList<>();
                // Each old key takes the first new header with the same key, in the old order.
                // Example: old [a, b, c] and new [c, a, d] give [a, c], then the unmatched d is
                // appended, giving [a, c, d].
                for ( CoworkerConversationHeader oldHeader : lastHeaders ) {
                    Iterator<CoworkerConversationHeader> it = remaining.iterator();
                    while ( it.hasNext() ) {
                        CoworkerConversationHeader newHeader = it.next();
                        if ( oldHeader.key.equals( newHeader.key ) ) {
                            reorderedHeaders.add( newHeader );
                            it.remove();
                            break;
                        }
                    }
                }
                reorderedHeaders.addAll( remaining );
                // The assignment matters because the item click handler indexes headers by
                // position, and that must match the order the adapter shows.
                headers = reorderedHeaders;
            }

            // The adapter gets the same list object that the click handler reads.
            binding.listView.setAdapter( new Adapter( this, headers ) );
        }

        // Runs in all three branches. In the hand-off branch the activity is already finishing.
        if ( useBottomBarNav() ) {
            barMenu().setVisibility( View.VISIBLE );
        }
    }


    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        binding = CoworkerConversationsBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        setupClinicianActivity( "", true, R.drawable.main_menu_coworker_messages );

        // Everything starts hidden, and setupView reveals only the parts that fit the first
        // response.
        binding.fab.hide();
        binding.listView.setVisibility( View.GONE );
        binding.noOtherClinicianContent.setVisibility( View.GONE );
        binding.noOtherCliniciansInviteButton.setVisibility( View.GONE );

        binding.fab.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick( View v ) {
                RRAnalytics.event( screenName(), "ClickedButton", "StartAConversation", "tuzahv5F" );

                Intent chat = new Intent( CoWorkerConversations.this, CoWorkerList.class );
                chat.putExtra( "pushed", true );
                // The pushed flag makes CoWorkerList play the reverse slide on back; the hand-off
                // from setupView does not set it.
                chat.putExtra( "coworkerGroups", new SAMapper().toJSON( coworkerGroups ) );

                startActivityForResult( chat, 23 );
                overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
            }
        } );

        // The spinner stays up until getHandler hides it in either outcome.
        binding.throbberLayout.throbber.setVisibility( View.VISIBLE );
        getCoWorkerConversationHeaders();

        StringHelper sh = new StringHelper( this );
        // Replaces the literal word "client" in the label's text with the patient/client term from
        // StringHelper.
        binding.noOtherCliniciansInviteLabel2.setText( binding.noOtherCliniciansInviteLabel2.getText().toString().replace( "client", getString( sh.getPatientClientLCResId() ) ) );

        binding.listView.setOnItemClickListener( new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick( AdapterView<?> parent, View view, int position, long id ) {

                RRAnalytics.event( screenName(), "Selected", "Conversation", "Uis6la1m" );

                // The position maps straight into headers, which is the list given to the current
                // adapter.
                CoworkerConversationHeader conv = headers.get( position );

                Intent intent = new Intent( CoWorkerConversations.this, CoWorkerCompose.class );
                intent.putExtra( "chatRecipients", new SAMapper().toJSON( conv.coworkers ) );
                startActivity( intent );
                overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
            }
        } );

        binding.noOtherCliniciansInviteButton.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick( View v ) {
                invitePhysician();
            }
        } );

        binding.noOtherClinicianView.setOnSoftKeyboardVisibilityChangeListener(
            new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
                @Override
                public void onSoftKeyboardShow() {
                    // The bar menu is hidden while the keyboard is up over the invite form.
                    barMenu().setVisibility( View.GONE );
                }

                @Override
                public void onSoftKeyboardHide() {
                    // show the bar menu again after a short delay, ignoring layout changes meanwhile.
                    binding.noOtherClinicianView.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            binding.noOtherClinicianView.ignoreChangesFor( 500 );
                            barMenu().setVisibility( View.VISIBLE );
                        }
                    }, 200 );
                }
            }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // headers is non-null only after a response has arrived. The first resume after onCreate
        // skips this, since that fetch is already under way; later resumes, such as returning from
        // compose, refresh the list.
        if ( headers != null ) {
            getCoWorkerConversationHeaders();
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
        return "CoworkerConversations";
    }


    /**
     * Inflates a new conversation_entry row on each call and fills in the time, message counts and
     * names from one header.
     */
    private class Adapter extends ArrayAdapter<CoworkerConversationHeader> {
        private final Context context;
        private final ArrayList<CoworkerConversationHeader> conversations;

        public Adapter( Context context, ArrayList<CoworkerConversationHeader> conversations ) {
            super( context, R.layout.questionnaires, conversations );
            this.context = context;
            this.conversations = conversations;
        }

        /**
         * PrettyTime phrases a time after its reference as "... from now"; such phrases are shown
         * as the moments-ago string.
         */
        private String fixFuture( String howLongAgo ) {
            if ( howLongAgo.contains( "from now" ) ) {
                return context.getString( R.string.moments_ago );
            } else {
                return howLongAgo;
            }
        }

        @NonNull
        @Override
        public View getView( int position, View convertView, @NonNull ViewGroup parent ) {

            CoworkerConversationHeader entry = conversations.get( position );
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View convertView1 = inflater.inflate( R.layout.coworker_conversation_entry, parent, false );

            TextView howLongAgo = convertView1.findViewWithTag( "howLongAgo" );
            TextView messageCount = convertView1.findViewWithTag( "messageCount" );
            TextView name = convertView1.findViewWithTag( "name" );

            // The reference is the epoch, and the formatted date lies lastMessageSecondsAgo
            // seconds before it. For example, 120 gives Date(-120000), which is phrased as two
            // minutes ago. A negative value lands after the reference and goes through fixFuture.
            howLongAgo.setText( fixFuture( new PrettyTime( new Date( 0 ) ).format( new Date( entry.lastMessageSecondsAgo * -1000L ) ) ) );
            // The singular format gets only the unread count, while the plural format gets the
            // total and the unread count.
            if ( entry.messageCount == 1 ) {
                messageCount.setText( String.format( context.getString( R.string.x_message_x_unread ), entry.unreadMessageCount ) );
            } else {
                messageCount.setText( String.format( context.getString( R.string.x_messages_x_unread ), entry.messageCount, entry.unreadMessageCount ) );
            }

            ArrayList<String> names = new ArrayList<>();
            // Names follow the order of coworkers in the header.
            for ( Coworker coworker : entry.coworkers ) {
                names.add( coworker.name );
            }
            name.setText( joinWithCommasAnd( names ) );

            return convertView1;
        }
    }
}
