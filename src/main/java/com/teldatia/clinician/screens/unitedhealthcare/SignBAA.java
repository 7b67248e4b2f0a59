/*
 * Runs the screen where a clinician either signs the BAA on the device or asks another person to
 * sign it by email, then returns the refreshed member details to the caller. onCreate fills labels
 * from the injected screen copy, prefills name and organization from the NPI detail, loads the
 * agreement into a web view and wires a radio group that switches between the two panels.
 * Self-signing checks name and organization, reveals a signature pad, then posts the scaled
 * signature as a PNG data URL; the other path checks name and email and posts them. A three-second
 * handler poll reloads the web view after organization edits, and it is paused in onStop and
 * rescheduled in onRestart.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SignBaaBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.ExecuteBAAResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import eu.quanovex.dataurl.DataUrl;
import eu.quanovex.dataurl.DataUrlBuilder;
import eu.quanovex.dataurl.DataUrlEncoding;
import eu.quanovex.dataurl.DataUrlSerializer;
import eu.quanovex.dataurl.IDataUrlSerializer;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SignBAA extends RRNoDrawActivity
{
  /**
   * Both injected extras are dereferenced in onCreate without null checks, so they must be
   * populated by the time onCreate runs.
   */
  @InjectExtra("member_list_details")
  protected MemberListDetailsResponse memberListDetails;
  @InjectExtra("screen_copy")
  protected UnitedHeathcareScreenCopy screenCopy;
  /**
   * Labels and hints for this screen, taken from screenCopy once in onCreate.
   */
  private UnitedHeathcareScreenCopy.SignBAAScreenCopy mCpy;
  private SignBaaBinding binding;
  /**
   * Created in onCreate with the no-argument constructor, so it uses the main looper and the poll
   * may touch views directly.
   */
  private Handler mOrgTimerHandler;
  /**
   * Checks the flag every 3000 ms and reloads at most once per tick, so a burst of typing causes
   * one reload rather than one per character. Typing five characters within one interval sets the
   * flag five times but triggers a single refreshWebView. It reposts itself unconditionally, so it
   * keeps running until removeCallbacks is called.
   */
  private Runnable orgRunnable = new Runnable()
    {
      @Override
      public void run() {
        if (SignBAA.this.mOrgChanged) {
          SignBAA.this.mOrgChanged = false;
          SignBAA.this.refreshWebView();
        }
        SignBAA.this.mOrgTimerHandler.postDelayed(this, 3000);
      }
    };
  /**
   * Set by the organization TextWatcher and cleared by orgRunnable. Both run on the main thread,
   * so neither needs synchronization.
   */
  private boolean mOrgChanged = false;

  /**
   * Hides the soft keyboard using each edit field's window token, so it works whichever field had
   * focus. Both submit paths call it before validating.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(binding.nameEdit.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(binding.someoneElseEmailEdit.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(binding.someoneElseNameEdit.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(binding.orgEdit.getWindowToken(), 0);
  }

  /**
   * Builds the agreement URL from the server base, today's date string and the current
   * organization text, then loads it. Uri.encode percent-escapes the organization so spaces or
   * ampersands can't break the query: "A & B" becomes "A%20%26%20B". The text is not trimmed here,
   * unlike the value signDone submits.
   */
  private void refreshWebView() {
    String escapedEntityName = Uri.encode(binding.orgEdit.getText().toString());
    String url = String.format("%1$s/baa/baa?local_date=%2$s&org_name=%3$s&for_webview=1", app.serverBaseUrl(),
      DateHelper.dateString(), escapedEntityName);
    binding.webView.loadUrl(url);
  }

  /**
   * Checks the trimmed name, then email presence, then email format, stopping at the first failure
   * with a toast and an analytics event. Only after all three pass is the request posted. NPI
   * number and name are sent only when the member details carry an NPI detail.
   */
  private void sendToSomeoneElse() {
    hideKeyboard();
    String name = binding.someoneElseNameEdit.getText().toString().trim();
    String email = binding.someoneElseEmailEdit.getText().toString().trim();

    if (name.isEmpty()) {
      RRAnalytics.event(screenName(), "ValidationFailed", "Name", "naiXahC3");
      Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
      return;
    }

    if (email.isEmpty()) {
      RRAnalytics.event(screenName(), "ValidationFailed", "Email", "FoiXahC3");
      Toast.makeText(this, "Email Required", Toast.LENGTH_SHORT).show();
      return;
    }

    if (!EmailValidator.getInstance().isValid(email)) {
      RRAnalytics.event(screenName(), "ValidationFailed", "Email", "PaiXahC3");
      Toast.makeText(this, "Please enter valid email", Toast.LENGTH_SHORT).show();
      return;
    }

    ObjectMapper mapper = new ObjectMapper();
    ObjectNode json = mapper.createObjectNode();

    if (memberListDetails.npiDetail != null) {
      json.put("npi_number", memberListDetails.npiDetail.npiNumber);
      json.put("npi_name", memberListDetails.npiDetail.name);
    }

    json.put("someone_else_name", name);
    json.put("someone_else_email", email);
    json.put("local_time", DateHelper.dateTimeString(new Date()));
    // The throbber is shown here and hidden in both callbacks, so either outcome clears it.
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<ExecuteBAAResponse>("united_healthcare/request_someone_else_execute_baa",
      json, app.getCredentials(), new SAHTTPDelegate<ExecuteBAAResponse>()
    {
      @Override
      public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> responseDict) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
        {
          @Override
          public void retry() {
            sendToSomeoneElse();
          }
        });
      }

      @Override
      public void requestSuccess(ExecuteBAAResponse respObj, int statusCode) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        memberListDetails = respObj.memberListDetails;
        app.setFreeLinkDefs(memberListDetails.freeLinkDefs);
        showSent(name);
      }
    }, 1, ExecuteBAAResponse.class, app
    );
  }

  /**
   * The dialog is non-cancelable, so OK is the only exit. OK sets RESULT_OK with the updated
   * member details, finishes, and plays the pop transition. Title and message come from the
   * execute response.
   */
  private void showAgreeDone(String title, String msg) {

    new AlertDialog.Builder(this)
      .setTitle(title)
      .setCancelable(false)
      .setMessage(msg)
      .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int whichButton) {
          Intent intent = new Intent();
          intent.putExtra("member_list_details", memberListDetails);
          setResult(RESULT_OK, intent);
          finish();
          transitionPopHorizontal();
        }
      })
      .show();
  }

  /**
   * Same exit as showAgreeDone, but with a fixed message naming the recipient.
   */
  private void showSent(String name) {
    new AlertDialog.Builder(this)
      .setTitle("Email sent")
      .setCancelable(false)
      .setMessage(
        String.format("Instructions to sign the BAA have been sent to %s with you CC'd", name)
      )
      .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int whichButton) {
          Intent intent = new Intent();
          intent.putExtra("member_list_details", memberListDetails);
          setResult(RESULT_OK, intent);
          finish();
          transitionPopHorizontal();
        }
      })
      .show();
  }

  /**
   * Requires a non-empty trimmed name and organization before revealing the pad. It hides the
   * execute, someone-else and who-signs panels, so only the pad shows until Cancel restores the
   * chooser.
   */
  private void showSignatureSection() {
    hideKeyboard();
    String name = binding.nameEdit.getText().toString().trim();
    String entity = binding.orgEdit.getText().toString().trim();

    if (name.isEmpty()) {
      Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
      return;
    }

    if (entity.isEmpty()) {
      Toast.makeText(this, "Organization or Entity Required", Toast.LENGTH_SHORT).show();
      return;
    }
    binding.signatureContainer.setVisibility(View.VISIBLE);
    binding.executeContainer.setVisibility(View.GONE);
    binding.someoneElseContainer.setVisibility(View.GONE);
    binding.whoSignContainer.setVisibility(View.GONE);
  }

  /**
   * Refuses an empty pad. It then builds the body from the NPI detail if present, the trimmed name
   * and organization, the local time and the signature image.
   */
  private void signDone() {
    if (binding.signaturePad.isEmpty()) {
      RRAnalytics.event(screenName(), "ValidationFailed", "SignatureEmpty", "kliXahC3");
      Toast.makeText(this, "Please sign", Toast.LENGTH_SHORT).show();
      return;
    }
    String name = binding.nameEdit.getText().toString().trim();
    String entity = binding.orgEdit.getText().toString().trim();
    ObjectMapper om = new ObjectMapper();
    ObjectNode json = om.createObjectNode();


    if (memberListDetails.npiDetail != null) {
      json.put("npi_number", memberListDetails.npiDetail.npiNumber);
      json.put("npi_name", memberListDetails.npiDetail.name);
    }

    json.put("execute_org_name", entity);
    json.put("execute_signature_name", name);
    json.put("local_time", DateHelper.dateTimeString(new Date()));

    Bitmap bitmap = binding.signaturePad.getSignatureBitmap();
    // Scales to a fixed 320 px width while keeping the aspect ratio. An 800x400 signature gives
    // 400 / 800.0 * 320 = 160 px high. The float width prevents integer division, which would give
    // 0 here.
    float bitmapWidth = bitmap.getWidth();
    int width = 320;
    int height = (int)(bitmap.getHeight() / bitmapWidth * width);
    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // The PNG bytes are wrapped as a base64 image/png data URL and sent to the server as an
    // ordinary string field.
    newBitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
    byte[] data = baos.toByteArray();
    IDataUrlSerializer serializer = new DataUrlSerializer();
    DataUrl dataUrl = new DataUrlBuilder()
      .setMimeType("image/png")
      .setEncoding(DataUrlEncoding.BASE64)
      .setData(data)
      .build();
    String dataUrlStr = null;

    // If serialization fails, the method returns before showing the throbber or sending anything.
    // The pad keeps its drawing for another try.
    try {
      dataUrlStr = serializer.serialize(dataUrl);
    }
    catch (MalformedURLException e) {
      e.printStackTrace();
      Toast.makeText(this, "Failed to save signature", Toast.LENGTH_SHORT).show();
      return;
    }
    json.put("signature_image_as_url_data", dataUrlStr);
    bitmap = binding.signaturePad.getSignatureBitmap();
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<ExecuteBAAResponse>("united_healthcare/execute_baa", json, app.getCredentials(),
      new SAHTTPDelegate<ExecuteBAAResponse>()
      {
        @Override
        public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> responseDict) {
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          // Retry reruns signDone, which re-reads the pad and fields and rebuilds the image and
          // body from scratch.
          genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
          {
            @Override
            public void retry() {
              signDone();
            }
          });
        }

        @Override
        public void requestSuccess(ExecuteBAAResponse respObj, int statusCode) {
          // Stores the updated details and shows the server-supplied title and message. The OK
          // button then returns these details to the caller.
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          memberListDetails = respObj.memberListDetails;
          app.setFreeLinkDefs(memberListDetails.freeLinkDefs);
          showAgreeDone(respObj.messageTitle, respObj.messageText);
        }
      }, 1, ExecuteBAAResponse.class, app
    );
  }

  @Override
  public void onBackPressed() {
    // No setResult call happens on this path, so the caller receives the default canceled result.
    super.onBackPressed();
    transitionPopHorizontal();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = SignBaaBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupClinicianNoDrawerActivity("");
    mCpy = screenCopy.signBAAScreenCopy;
    resetTitle(mCpy.title);
    binding.signButton.setText(mCpy.buttonTextSign);
    binding.infoText.setText(mCpy.infoText);
    binding.whoSignOptionsMyself.setText(mCpy.textSelfSignOption);
    binding.whoSignOptionsSomeoneElse.setText(mCpy.textSomeoneElseSignOption);
    binding.nameEdit.setHint(mCpy.nameHint);
    binding.nameEdit.setFloatingLabelText(mCpy.nameHint);
    binding.orgEdit.setHint(mCpy.orgHint);
    binding.orgEdit.setFloatingLabelText(mCpy.orgHint);
    binding.someoneElseInfo.setText(mCpy.someoneElseInfo);
    binding.someoneElseNameEdit.setHint(mCpy.someoneElseNameHint);
    binding.someoneElseNameEdit.setFloatingLabelText(mCpy.someoneElseNameHint);
    binding.someoneElseEmailEdit.setHint(mCpy.someoneElseEmailHint);
    binding.someoneElseEmailEdit.setFloatingLabelText(mCpy.someoneElseEmailHint);

    // Prefill depends on the NPI type. An individual NPI supplies the signer name, with the clinic
    // name as the organization. Otherwise the stored clinician_name preference (empty if absent)
    // is the signer and the NPI name is the organization. These setText calls run before the
    // TextWatcher is attached, so they don't set mOrgChanged.
    if (memberListDetails.npiDetail != null) {
      if (memberListDetails.npiDetail.isIndividual) {
        binding.nameEdit.setText(memberListDetails.npiDetail.name);
        binding.orgEdit.setText(memberListDetails.clinicName);
      }
      else {
        binding.nameEdit.setText(app.conf().getString("clinician_name", ""));
        binding.orgEdit.setText(memberListDetails.npiDetail.name);
      }
    }

    // The first load uses the prefilled organization. All action panels start hidden until a radio
    // option is chosen.
    refreshWebView();
    binding.executeContainer.setVisibility(View.GONE);
    binding.someoneElseContainer.setVisibility(View.GONE);
    binding.signatureContainer.setVisibility(View.GONE);
    // Each option shows only its own panel and hides the intro text. When Cancel clears the group
    // with check(-1), this listener is called with -1, which matches neither branch, so Cancel's
    // own visibility changes stand.
    binding.whoSignOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.whoSignOptionsMyself.getId()) {
          RRAnalytics.event(screenName(), "Clicked", "SelfExecute", "FF7uch0I");
          binding.infoText.setVisibility(View.GONE);
          binding.executeContainer.setVisibility(View.VISIBLE);
          binding.someoneElseContainer.setVisibility(View.GONE);
          binding.signatureContainer.setVisibility(View.GONE);
        }
        else if (checkedId == binding.whoSignOptionsSomeoneElse.getId()) {
          RRAnalytics.event(screenName(), "Clicked", "SomoneElseExecute", "iT7uch0I");
          binding.infoText.setVisibility(View.GONE);
          binding.someoneElseContainer.setVisibility(View.VISIBLE);
          binding.executeContainer.setVisibility(View.GONE);
          binding.signatureContainer.setVisibility(View.GONE);
        }
      }
    });

    binding.sendButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v) {
        RRAnalytics.event(screenName(), "Clicked", "SendToSomeoneElse", "Fi7uch0I");
        sendToSomeoneElse();
      }
    });

    binding.signButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v) {
        RRAnalytics.event(screenName(), "Clicked", "Sign", "Ti7uch0I");
        showSignatureSection();
      }
    });

    binding.signatureDoneButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v) {
        RRAnalytics.event(screenName(), "Clicked", "SignatureDone", "di7uch0I");
        signDone();
      }
    });

    binding.signatureCancelButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v) {
        // Returns to the chooser. Clearing the selection means picking the same option again still
        // fires the listener, since re-checking an already checked button does not.
        RRAnalytics.event(screenName(), "Clicked", "CancelSignature", "aesh8Igh");
        binding.executeContainer.setVisibility(View.GONE);
        binding.someoneElseContainer.setVisibility(View.GONE);
        binding.signatureContainer.setVisibility(View.GONE);
        binding.whoSignContainer.setVisibility(View.VISIBLE);
        binding.whoSignOptions.check(-1);
        binding.infoText.setVisibility(View.VISIBLE);
      }
    });

    binding.signatureClearButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v) {
        RRAnalytics.event(screenName(), "Clicked", "ClearSignature", "Ir6Xieha");
        binding.signaturePad.clear();
      }
    });
    // Only flags the change; the reload is left to orgRunnable so typing doesn't reload the page
    // on every keystroke.
    binding.orgEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        mOrgChanged = true;
      }
    });
    // The first poll fires 3 seconds after creation.
    mOrgTimerHandler = new Handler();
    mOrgTimerHandler.postDelayed(orgRunnable, 3000);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Removes the pending poll so it stops firing after the activity is stopped. onRestart posts
    // it again when the user returns to the screen.
    mOrgTimerHandler.removeCallbacks(orgRunnable);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Removing before posting keeps a single pending copy of the runnable, so the poll rate can't
    // double if a callback is still queued.
    mOrgTimerHandler.removeCallbacks(orgRunnable);
    mOrgTimerHandler.postDelayed(orgRunnable, 3000);
  }
}
