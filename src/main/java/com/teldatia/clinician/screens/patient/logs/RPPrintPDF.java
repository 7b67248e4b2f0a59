/*
 * Lets a clinician choose which log sections, which date range and which email address to use,
 * then posts a print request so the server can email a PDF link. onCreate seeds the section ticks
 * from the active patient's last print configuration, or from defaults. It also maps each tick to
 * its state in checkBoxes and sets the range to the last 14 days. The generate button runs
 * print(), which checks date order and the email, confirms any address other than the account's,
 * then calls doPrint(). doPrint() copies the ticks into printConfiguration and sends it, and
 * printRequestHandler hides the throbber when the reply arrives. The date buttons run pickDate(),
 * which stores the chosen date and relabels both buttons through updateDateButtons().
 */
package com.teldatia.clinician.screens.patient.logs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RpPrintPdfBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.logs.RPPrintConfiguration;
import com.teldatia.clinician.jsonmapped.logs.RPPrintIncludedSections;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.ocpsoft.pretty.time.PrettyTime;

public class RPPrintPDF extends RRDrawActivity {

	private RpPrintPdfBinding binding;
	/**
	 * Each shown tick mapped to its current checked state; doPrint reads this map, not the views,
	 * and the tick click listeners keep it updated. The motivation tick is only added for
	 * recovery-path patients.
	 */
	private HashMap<CheckedTextView, Boolean> checkBoxes;

	/**
	 * Both outcomes hide the throbber shown by doPrint; a failure shows nothing else here, while a
	 * success shows a centred toast telling the user to check their email.
	 */
	private SAHTTPDelegate<EmptyResponse> printRequestHandler = new SAHTTPDelegate<EmptyResponse>() {
		@Override
		public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> data) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
		}

		@Override
		public void requestSuccess(EmptyResponse response, int statusCode) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast toast = Toast.makeText(RPPrintPDF.this, R.string.please_check_your_email_for_the_pdf_link, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	};

	/**
	 * Shared request state: the dates are held as yyyy-MM-dd strings, and onCreate replaces
	 * includedLogSections with the patient's saved or default sections.
	 */
	private RPPrintConfiguration printConfiguration = new RPPrintConfiguration();

	/**
	 * Fixed-width, zero-padded fields mean comparing two formatted strings gives the same order as
	 * comparing the dates, which print() relies on; Locale.US keeps the digits ASCII whatever the
	 * device locale.
	 */
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	/**
	 * Set once in onCreate; updateDateButtons compares the stored dates against these to choose
	 * the "today" and "yesterday" labels.
	 */
	private String today;
	private String yesterday;

	/**
	 * Used only when the patient has no saved configuration; five sections are switched on and the
	 * others are not set here.
	 */
	private RPPrintIncludedSections getDefaultPrintIncludedSections() {
		RPPrintIncludedSections sections = new RPPrintIncludedSections();

		sections.environment = true;
		sections.thoughtsNotes = true;
		sections.highRiskDetails = true;
		sections.triggers = true;
		sections.feelingsEmotions = true;

		return sections;
	}

	/**
	 * Sends nothing unless at least one tick in checkBoxes is on; otherwise it shows an "include
	 * at least one category" dialog and returns.
	 */
	private void doPrint() {
		boolean at_least_one = false;
		for (Map.Entry<CheckedTextView, Boolean> entry : checkBoxes.entrySet()) {
			if (entry.getValue()) {
				at_least_one = true;
				break;
			}
		}

		if (!at_least_one) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setCancelable(true);
			builder.setMessage(getString(R.string.please_include_at_least_one_log_category));
			builder.setTitle(R.string.oops);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			this.safeShowDialog(builder.create());
			return;
		}

		// Copies each tick's state into the section flags; the motivation flag is copied only when
		// onCreate added that tick to the map, so for other patients it keeps its saved value.
		printConfiguration.includedLogSections.environment = checkBoxes.get(binding.tickEnvironment);
		printConfiguration.includedLogSections.thoughtsNotes = checkBoxes.get(binding.tickThoughtsAndNotes);
		printConfiguration.includedLogSections.highRiskDetails = checkBoxes.get(binding.tickHighRiskDetails);
		printConfiguration.includedLogSections.triggers = checkBoxes.get(binding.tickTriggers);
		printConfiguration.includedLogSections.feelingsEmotions = checkBoxes.get(binding.tickFeelings);
		printConfiguration.includedLogSections.skills = checkBoxes.get(binding.tickSkills);
		if (AppFlavorHelper.isRecoveryPath(this.app.getActivePatient()))
			printConfiguration.includedLogSections.motivation = checkBoxes.get(binding.tickMotivation);
		printConfiguration.includedLogSections.physicalSensations = checkBoxes.get(binding.tickPhysicalSensations);
		printConfiguration.includedLogSections.exercise = checkBoxes.get(binding.tickExercise);
		// includeLogs is derived from the flags just copied, so it is true whenever any section
		// was ticked.
		printConfiguration.includeLogs = printConfiguration.includedLogSections.areAnyTrue();
		printConfiguration.patientDisplayName = app.getActivePatient().displayName(this);

		// The body carries the patient id, the whole configuration serialized by Jackson, and the
		// email exactly as typed.
		ObjectMapper mapper = new ObjectMapper();

		ObjectNode data = mapper.createObjectNode();
		data.put("patient_id", app.getActivePatientId());
		data.put("print_configuration", mapper.valueToTree(printConfiguration));
		data.put("send_to_email", binding.emailEdit.getText().toString());

		// The request object is not kept; its outcome comes back only through printRequestHandler.
		new SAHTTPRequest<>(
				"print_request",
				data,
				app.getCredentials(),
				printRequestHandler,
				1,
				EmptyResponse.class,
				app);

		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
	}

	// PrettyTime renders today's date as slightly in the future; show "moments ago" instead
	private String fixFuture(String prettyTimeOutput) {
		if (prettyTimeOutput.contains("from now"))
			return getString(R.string.moments_ago);
		else
			return prettyTimeOutput;
	}

	/**
	 * Uses the email field's window token, so the keyboard opened for that field is dismissed
	 * before validation feedback appears.
	 */
	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(binding.emailEdit.getApplicationWindowToken(), 0);
	}

	/**
	 * Seeds the picker from the stored date string; if that string cannot be parsed, no picker
	 * opens. Calendar.MONTH is zero-based, like DatePickerDialog's month argument, so it is passed
	 * straight through.
	 */
	private void pickDate(final Button target, String existingDateString) {
		int year, month, day;
		try {
			Date date = dateFormatter.parse(existingDateString);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH);
			day = cal.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			return;
		}

		RRAnalytics.event(
				RPPrintPDF.this.screenName(),
				"Opened",
				"Date",
				"Agh0ba4e",
				true);

		final DatePickerDialog dialog =	new DatePickerDialog(RPPrintPDF.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int day) {
				// Only the date fields are replaced, so the current time of day is kept; choosing
				// yesterday therefore reports 1 day ago and choosing today reports 0.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, month);
				cal.set(Calendar.DAY_OF_MONTH, day);

				Date result = cal.getTime();
				String dateFormatted = dateFormatter.format(result);
				DateTime past = new DateTime(result);
				DateTime now = new DateTime();
				Days daysAgo = Days.daysBetween(past, now);
				if (target == binding.fromDateButton) {
					RRAnalytics.event(
							RPPrintPDF.this.screenName(),
							"Selected",
							"FromDate",
							RRAnalytics.valueInt1(daysAgo.getDays()),
							"FeiF7ooB",
							true);
				} else
					RRAnalytics.event(
							RPPrintPDF.this.screenName(),
							"Selected",
							"ToDate",
							RRAnalytics.valueInt1(daysAgo.getDays()),
							"wei7Iesh",
							true);

				// The button reference decides which end of the range is overwritten; both labels
				// are then refreshed.
				if (target == binding.fromDateButton)
					printConfiguration.fromDate = dateFormatted;
				else
					printConfiguration.toDate = dateFormatted;

				updateDateButtons();
			}
		}, year, month, day);
		// The maximum is now, so no future date can be picked.
		dialog.getDatePicker().setMaxDate(new Date().getTime());
		dialog.show();
	}

	/**
	 * Checks run in a fixed order: date order, email format, then confirmation of a non-account
	 * address. The section check inside doPrint runs only after all of these pass.
	 */
	private void print() {

		hideKeyboard();

		// A plain string comparison works because both dates use dateFormatter's fixed-width
		// format.
		if (printConfiguration.fromDate.compareTo(printConfiguration.toDate) > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setCancelable(true);
			builder.setMessage(getString(R.string.from_date_is_after_to_date));
			builder.setTitle(R.string.oops);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			this.safeShowDialog(builder.create());
			return;
		}

		if(!EmailValidator.getInstance().isValid(binding.emailEdit.getText().toString())) {
			Toast toast = Toast.makeText(RPPrintPDF.this, R.string.please_enter_a_valid_email_address, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Focusable-in-touch-mode lets requestFocus move the cursor into the field even though
			// the user tapped a button.
			binding.emailEdit.setFocusableInTouchMode(true);
			binding.emailEdit.requestFocus();
			return;
		}

		// The field is prefilled with the account email, so this dialog appears only after the
		// address was edited; "Looks good" continues to doPrint, "Change" refocuses the field, and
		// cancelling sends nothing.
		if(!binding.emailEdit.getText().toString().equals(app.getCredentials().getEmail())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setCancelable(true);
			builder.setMessage(binding.emailEdit.getText().toString());
			builder.setTitle(getString(R.string.does_this_email_look_right));
			builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					doPrint();
				}
			});
			builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					binding.emailEdit.setFocusableInTouchMode(true);
					binding.emailEdit.requestFocus();
				}
			});

			this.safeShowDialog(builder.create());
			return;
		}

		doPrint();
	}

	/**
	 * The end date is today and the start date is 14 days before it, computed with Calendar so
	 * month and year boundaries roll over correctly.
	 */
	private void setInitialToFromDates() {
		printConfiguration.toDate = dateFormatter.format(new Date());
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -14);
		printConfiguration.fromDate = dateFormatter.format(cal.getTime());

		updateDateButtons();
	}

	/**
	 * Each label is "today", "yesterday" or a PrettyTime phrase relative to now; a date two days
	 * back, parsed as midnight, reads like "2 days ago". A parse failure leaves the label empty.
	 */
	private void updateDateButtons() {
		String buttonText = "";

		if (printConfiguration.fromDate.equals(today))
			buttonText = getString(R.string.today);
		else if (printConfiguration.fromDate.equals(yesterday))
			buttonText = getString(R.string.yesterday);
		else {
			try {
				Date date = dateFormatter.parse(printConfiguration.fromDate);
				PrettyTime pt = new PrettyTime(new Date());
				buttonText = fixFuture(pt.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		binding.fromDateButton.setText(buttonText);

		buttonText = "";
		if (printConfiguration.toDate.equals(today)) {
			buttonText = getString(R.string.today);
		} else if (printConfiguration.toDate.equals(yesterday)) {
			buttonText = getString(R.string.yesterday);
		} else {
			try {
				Date date = dateFormatter.parse(printConfiguration.toDate);
				PrettyTime pt = new PrettyTime(new Date());
				buttonText = fixFuture(pt.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		binding.toDateButton.setText(buttonText);
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = RpPrintPdfBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		this.setupClinicianActivity(getString(R.string.title_print),
				false,
				R.drawable.patient_menu_print);

		// includedLogSections points to this same object, so the values doPrint writes go into the
		// object returned here.
		RPPrintIncludedSections savedOptions = app.getActivePatient().lastPrintConfiguration(RPPrintIncludedSections.class, getDefaultPrintIncludedSections());
		printConfiguration.includedLogSections = savedOptions;
		printConfiguration.isRecoveryPathLogs = true;
		
		this.checkBoxes = new HashMap<CheckedTextView, Boolean>();
		this.checkBoxes.put(binding.tickEnvironment, savedOptions.environment);
		this.checkBoxes.put(binding.tickThoughtsAndNotes, savedOptions.thoughtsNotes);
		this.checkBoxes.put(binding.tickHighRiskDetails, savedOptions.highRiskDetails);
		this.checkBoxes.put(binding.tickTriggers, savedOptions.triggers);
		this.checkBoxes.put(binding.tickFeelings, savedOptions.feelingsEmotions);
		this.checkBoxes.put(binding.tickSkills, savedOptions.skills);
		// For other patients the motivation tick is hidden and left out of the map, so it neither
		// counts toward the at-least-one check nor gets a click listener.
		if(AppFlavorHelper.isRecoveryPath(this.app.getActivePatient()))
			this.checkBoxes.put(binding.tickMotivation, savedOptions.motivation);
		else
			binding.tickMotivation.setVisibility(View.GONE);
		this.checkBoxes.put(binding.tickPhysicalSensations, savedOptions.physicalSensations);
		this.checkBoxes.put(binding.tickExercise, savedOptions.exercise);

		for (Map.Entry<CheckedTextView, Boolean> entry : this.checkBoxes.entrySet()) {
			entry.getKey().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The label is chosen from the state before toggling: a tick that was checked
					// logs "GridTickOff" and is then unchecked.
					CheckedTextView checkbox = (CheckedTextView)v;
					RRAnalytics.event(
							RPPrintPDF.this.screenName(),
							"Toggled",
							checkbox.isChecked() ? "GridTickOff" : "GridTickOn",
							"lebohv3M",
							true);
					checkbox.setChecked(!checkbox.isChecked());
					checkBoxes.put(checkbox, Boolean.valueOf(checkbox.isChecked()));
				}
			});
			// Applies the saved state to the view after attaching its listener, so the screen
			// starts in line with the map.
			entry.getKey().setChecked(entry.getValue().booleanValue());
		}

		// Prefilling the account email is what lets print() skip the confirmation dialog when the
		// field is left alone.
		binding.emailEdit.setText(app.getCredentials().getEmail());

		binding.generatePDFButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(
						RPPrintPDF.this.screenName(),
						"ClickedButton",
						"GeneratePDF",
						"quahf4Si",
						true);
				print();
			}
		});

		// Must run before setInitialToFromDates below, since updateDateButtons compares against
		// today and yesterday to pick the labels.
		today = dateFormatter.format(new Date());

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		yesterday = dateFormatter.format(cal.getTime());

		binding.fromDateButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(
						RPPrintPDF.this.screenName(),
						"ClickedButton",
						"SelectFromDate",
						"ein9Woob",
						true);
				pickDate(binding.fromDateButton, printConfiguration.fromDate);
			}
		});

		binding.toDateButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(
						RPPrintPDF.this.screenName(),
						"ClickedButton",
						"SelectToDate",
						"hee9Che1",
						true);
				pickDate(binding.toDateButton, printConfiguration.toDate);
			}
		});

		setInitialToFromDates();

		// The bottom bar is hidden when the activity does not use bottom-bar navigation.
		if (!this.useBottomBarNav())
			this.barMenu().setVisibility(View.GONE);
	}

	/**
	 * The throbber given to the base activity is the same view that doPrint and
	 * printRequestHandler show and hide.
	 */
	@Override
	protected View throbber() {
		return binding.throbberLayout.throbber;
	}

	@Override
	protected Toolbar toolbar() {
		return binding.toolbarLayout.toolbar;
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	/**
	 * "Print" is passed as the first argument of every analytics event on this screen.
	 */
	@Override
	public String screenName() {
		return "Print";
	}
}
