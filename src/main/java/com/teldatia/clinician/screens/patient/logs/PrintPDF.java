/*
 * Lets a clinician request a PDF of the active patient's records, which is delivered by email.
 * onCreate takes the included log sections from the patient's lastPrintConfiguration, using
 * getDefaultPrintIncludedSections as the fallback. It records each checkbox's starting state in
 * checkBoxes and sets the range to the last 14 days. Date buttons open a picker that stores
 * yyyy-MM-dd strings in printConfiguration and relabels the buttons. The Generate button runs
 * print(), which validates the range and email and then calls doPrint(). doPrint() copies
 * checkBoxes into printConfiguration and sends a "print_request"; printRequestHandler hides the
 * throbber when the request ends.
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
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PrintPdfBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.PrintConfiguration;
import com.teldatia.clinician.jsonmapped.PrintEPSISections;
import com.teldatia.clinician.jsonmapped.PrintIncludedSections;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.universal.UniversalString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.ocpsoft.pretty.time.PrettyTime;

public class PrintPDF extends RRDrawActivity {

	/**
	 * When the extra is true, every log-section box starts unchecked and both EPCOT boxes start
	 * checked, whatever the saved configuration says.
	 */
	@InjectExtra(optional=true, value="just_epcots")
	protected boolean justEPCOTS = false;

	/**
	 * today and yesterday are formatted once in onCreate; updateDateButtons compares the stored
	 * dates against them to choose the "today" and "yesterday" labels.
	 */
	private String today;
	private String yesterday;
	/**
	 * Holds the checked state of each box, keyed by its view. Click listeners update the view and
	 * this map together, and doPrint reads only the map.
	 */
	private HashMap<CheckedTextView, Boolean> checkBoxes;
	private PrintPdfBinding binding;

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	/**
	 * Both outcomes hide the throbber that doPrint shows; only success gives feedback here, a
	 * centred toast about the emailed link.
	 */
	private SAHTTPDelegate<EmptyResponse> printRequestHandler = new SAHTTPDelegate<EmptyResponse>() {
		public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorTitle, int errorStatus, HashMap<String, Object> userInfo) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
		}
		public void requestSuccess(EmptyResponse response, int responseCode) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast toast = Toast.makeText(PrintPDF.this, R.string.please_check_your_email_for_the_pdf_link, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	};
	
	/**
	 * A single configuration lives for the whole screen. onCreate replaces its log sections, the
	 * date pickers set its dates, and doPrint fills in the rest just before sending.
	 */
	private PrintConfiguration printConfiguration = new PrintConfiguration();

	/**
	 * The fixed, zero-padded pattern with Locale.US makes string order match date order, so
	 * print() can compare dates as strings ("…-09-30" < "…-10-01").
	 */
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	/**
	 * Returns true at the first checked entry; an empty map gives false.
	 */
	private boolean isCheckedAny() {
		for (HashMap.Entry<CheckedTextView, Boolean> entry : checkBoxes.entrySet()) {
			if (entry.getValue()) return true;
		}
		return false;
	}

	/**
	 * Assumes print() has already validated the date range and email. It refuses to send when no
	 * box is ticked, including hidden ones.
	 */
	private void doPrint() {
		if (!isCheckedAny()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(getString(R.string.please_include_at_least_one_log_category));
			builder.setTitle(R.string.oops);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			safeShowDialog(builder.create());
			return;
		}

		// Each section flag is copied from the map, which covers every box. Private notes,
		// bariatric and shared notes are always forced off, whatever was loaded.
		printConfiguration.includedLogSections.environment = checkBoxes.get(binding.tickMealAndEnvironment);
		printConfiguration.includedLogSections.foodAndDrink = checkBoxes.get(binding.tickFoodAndDrink);
		printConfiguration.includedLogSections.disordered = checkBoxes.get(binding.tickDisorderedBehaviors);
		printConfiguration.includedLogSections.copingTacticsUsed = checkBoxes.get(binding.tickCopingSkillsUsed);
		printConfiguration.includedLogSections.copingTacticsPlanned = checkBoxes.get(binding.tickCopingSkillsPlanned);
		printConfiguration.includedLogSections.hunger = checkBoxes.get(binding.tickHungerFullness);
		printConfiguration.includedLogSections.urges = checkBoxes.get(binding.tickUrges);
		printConfiguration.includedLogSections.exercise = checkBoxes.get(binding.tickExercise);
		printConfiguration.includedLogSections.feelings = checkBoxes.get(binding.tickFeelings);
		printConfiguration.includedLogSections.thoughts = checkBoxes.get(binding.tickThoughts);
		printConfiguration.includedLogSections.stoolTracking = checkBoxes.get(binding.tickStoolTracking);
		printConfiguration.includedLogSections.customQuestions = checkBoxes.get(binding.tickCustomQuestions);
		printConfiguration.includedLogSections.mealPhotos = checkBoxes.get(binding.tickMealPhotos);
		printConfiguration.includedLogSections.goalReviews = checkBoxes.get(binding.tickGoalReviews);
		printConfiguration.includedLogSections.digestiveSymptoms = checkBoxes.get(binding.tickDigestiveSymptoms);
		printConfiguration.includedLogSections.notes_private = false;
		printConfiguration.includedLogSections.bariatric = false;
		printConfiguration.includedLogSections.notesShared = false;

		// The EPSI group may be absent on a fresh configuration, so it is created before its two
		// flags are written.
		if (printConfiguration.includedEpsiSections == null) {
			printConfiguration.includedEpsiSections = new PrintEPSISections();
		}
		printConfiguration.includedEpsiSections.scores = checkBoxes.get(binding.tickEPCOTScores);
		printConfiguration.includedEpsiSections.answers = checkBoxes.get(binding.tickEPCOTAnswers);

		// The top-level include flags come from each group's areAnyTrue, so they follow the
		// individual section choices.
		printConfiguration.includeEpsis = printConfiguration.includedEpsiSections.areAnyTrue();
		printConfiguration.includeLogs = printConfiguration.includedLogSections.areAnyTrue();

		printConfiguration.patientDisplayName = app.getActivePatient().displayName(this);

		// The body has three keys: the active patient id, the whole configuration serialised as a
		// tree, and the email text that print() checked.
		ObjectMapper mapper =  new ObjectMapper();
		ObjectNode jsonObject = mapper.createObjectNode();
		jsonObject.put("patient_id", app.getActivePatientId());
		jsonObject.put("print_configuration", mapper.valueToTree(printConfiguration));
		jsonObject.put("send_to_email", binding.emailEdit.getText().toString());

		// The throbber is shown after the request is built; printRequestHandler hides it on either
		// success or failure.
		new SAHTTPRequest<EmptyResponse>("print_request", jsonObject, app.getCredentials(), printRequestHandler, 1, EmptyResponse.class, app);
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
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
	 * Turns PrettyTime output that describes a future moment ("… from now") into the "moments ago"
	 * string. Other text passes through unchanged.
	 */
	private String fixFuture(String s) {
		if (s.contains("from now")) {
			return getString(R.string.moments_ago);
		} else {
			return s;
		}
	}

	/**
	 * Seeds the picker from curDate. If that string doesn't parse, the method returns without
	 * opening a dialog. The zero-based Calendar month is passed straight through in both
	 * directions.
	 */
	private void pickDate(final Button b, String curDate) {
		int year;
		int month;
		int day;
		try {
			Date date = dateFormatter.parse(curDate);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			return;
		}
		
		RRAnalytics.event(screenName(), "Opened", "Date", "Agh0ba4e", true);
		// The new Calendar keeps the current time of day and changes only the date. Formatting
		// drops the time, but daysFromNow then counts whole days: picking today gives 0 and
		// picking yesterday gives 1.
		DatePickerDialog dateDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker datePicker, int year, int month, int day) {
				Calendar c = Calendar.getInstance();
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, month);
				c.set(Calendar.DAY_OF_MONTH, day);
				Date date = c.getTime();
				String newDateString = dateFormatter.format(date);
				int daysFromNow = Days.daysBetween(new DateTime(date), new DateTime()).getDays();
				// The button that was passed in decides which end of the range is updated; any
				// button other than fromDateButton sets toDate.
				if (b == binding.fromDateButton) {
					RRAnalytics.event(screenName(), "Selected", "FromDate", RRAnalytics.valueInt1(daysFromNow), "FeiF7ooB", true);
					printConfiguration.fromDate = newDateString;
				} else {
					RRAnalytics.event(screenName(), "Selected", "ToDate", RRAnalytics.valueInt1(daysFromNow), "wei7Iesh", true);
					printConfiguration.toDate = newDateString;
				}
				updateDateButtons();
			}
		}, year, month, day);
		// Blocks future dates, so toDate can never be later than today.
		dateDlg.getDatePicker().setMaxDate(new Date().getTime());
		dateDlg.show();
	}

	/**
	 * Hides the soft keyboard using the email field's window token before any dialog or toast
	 * appears.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.emailEdit.getApplicationWindowToken(), 0);
	}

	/**
	 * Runs its checks in order: date range, email format, then confirmation of an email other than
	 * the account's. Each failure stops before doPrint.
	 */
	private void print() {
		hideKeyboard();
		// Equal dates pass, so a one-day range is allowed.
		if (printConfiguration.fromDate.compareTo(printConfiguration.toDate) > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(getString(R.string.from_date_is_after_to_date));
			builder.setTitle(R.string.oops);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			safeShowDialog(builder.create());
			return;
		}
		if (!EmailValidator.getInstance().isValid(binding.emailEdit.getText().toString())) {
			Toast toast = Toast.makeText(PrintPDF.this, R.string.please_enter_a_valid_email_address, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			binding.emailEdit.setFocusableInTouchMode(true);
			binding.emailEdit.requestFocus();
			return;
		}
		// An email other than the account's needs explicit confirmation. "Looks good" sends,
		// "Change" refocuses the field, and cancelling sends nothing.
		if (!binding.emailEdit.getText().toString().equals(app.getCredentials().getEmail())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(binding.emailEdit.getText().toString());
			builder.setTitle(getString(R.string.does_this_email_look_right));
			builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					doPrint();
				}
			});
			builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					binding.emailEdit.setFocusableInTouchMode(true);
					binding.emailEdit.requestFocus();
				}
			});
			safeShowDialog(builder.create());
			return;
		}
		doPrint();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding is created first because barMenu, throbber and toolbar all read from it.
		binding = PrintPdfBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianActivity(getString(R.string.title_print), false, R.drawable.patient_menu_print);

		// The fetched sections object becomes the configuration's own log sections, and the
		// starting state of the boxes below is read from it.
		PrintIncludedSections includedLogSections = app.getActivePatient().lastPrintConfiguration(PrintIncludedSections.class, getDefaultPrintIncludedSections());
		printConfiguration.includedLogSections = includedLogSections;

		final UniversalString universalString = new UniversalString(this, app.getActivePatient());
                
		checkBoxes = new HashMap<>();
		checkBoxes.put(binding.tickMealAndEnvironment, !justEPCOTS && includedLogSections.environment);
		checkBoxes.put(binding.tickFoodAndDrink, !justEPCOTS && includedLogSections.foodAndDrink);
		// Some labels are replaced with text from UniversalString for the active patient instead
		// of the layout text.
		binding.tickDisorderedBehaviors.setText(universalString.getString(R.string.pdf_disordered_behaviors));
		checkBoxes.put(binding.tickDisorderedBehaviors, !justEPCOTS && includedLogSections.disordered);
		checkBoxes.put(binding.tickMealPhotos, !justEPCOTS && includedLogSections.mealPhotos);
		checkBoxes.put(binding.tickGoalReviews, !justEPCOTS && includedLogSections.goalReviews);
		binding.tickCopingSkillsUsed.setText(universalString.getString(R.string.pdf_coping_skills_used));
		checkBoxes.put(binding.tickCopingSkillsUsed, !justEPCOTS && includedLogSections.copingTacticsUsed);
		binding.tickCopingSkillsPlanned.setText(universalString.getString(R.string.pdf_coping_skills_planned));
		checkBoxes.put(binding.tickCopingSkillsPlanned, !justEPCOTS && includedLogSections.copingTacticsPlanned);
		checkBoxes.put(binding.tickHungerFullness, !justEPCOTS && includedLogSections.hunger);
		binding.tickUrges.setText(universalString.getString(R.string.pdf_urges));
		checkBoxes.put(binding.tickUrges, !justEPCOTS && includedLogSections.urges);
		checkBoxes.put(binding.tickExercise, !justEPCOTS && includedLogSections.exercise);
		checkBoxes.put(binding.tickFeelings, !justEPCOTS && includedLogSections.feelings);
		checkBoxes.put(binding.tickThoughts, !justEPCOTS && includedLogSections.thoughts);
		checkBoxes.put(binding.tickStoolTracking, !justEPCOTS && includedLogSections.stoolTracking);
		checkBoxes.put(binding.tickDigestiveSymptoms, !justEPCOTS && includedLogSections.digestiveSymptoms);
		checkBoxes.put(binding.tickCustomQuestions, !justEPCOTS && includedLogSections.customQuestions);
		// The EPCOT boxes ignore saved choices and start checked only in justEPCOTS mode.
		checkBoxes.put(binding.tickEPCOTScores, justEPCOTS);
		checkBoxes.put(binding.tickEPCOTAnswers, justEPCOTS);

		// One flavour hides the EPCOT boxes and any other flavour hides digestive symptoms. Hidden
		// boxes stay in the map and are still sent with their starting state.
		if (AppFlavorHelper.isNourishly(app.getActivePatient())) {
			binding.tickEPCOTScores.setVisibility(View.GONE);
			binding.tickEPCOTAnswers.setVisibility(View.GONE);
		} else {
			binding.tickDigestiveSymptoms.setVisibility(View.GONE);

		}

		// Registers a toggle on every box, then sets the view's starting check from the map.
		for (HashMap.Entry<CheckedTextView, Boolean> entry : checkBoxes.entrySet()) {
			entry.getKey().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckedTextView checkedTextView = (CheckedTextView)v;
					// The analytics label reflects the state before the toggle: a checked box
					// reports "GridTickOff".
					RRAnalytics.event(screenName(), "Toggled", checkedTextView.isChecked() ? "GridTickOff" : "GridTickOn", "lebohv3M", true);
					checkedTextView.setChecked(!checkedTextView.isChecked());
					// The map is written after the view flips, so both always agree.
					checkBoxes.put(checkedTextView, checkedTextView.isChecked());
				}
			});
			entry.getKey().setChecked(entry.getValue());
		}

		binding.emailEdit.setText(app.getCredentials().getEmail());

		binding.generatePDFButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.event(screenName(), "ClickedButton", "GeneratePDF", "quahf4Si", true);
				print();
			}
		});

		// Computed before setInitialToFromDates, because updateDateButtons needs these strings to
		// label today and yesterday correctly.
		today = dateFormatter.format(new Date());

		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		yesterday = dateFormatter.format(c.getTime());

		binding.fromDateButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.event(screenName(), "ClickedButton", "SelectFromDate", "ein9Woob", true);
				pickDate(binding.fromDateButton, printConfiguration.fromDate);
			}
		});
		binding.toDateButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				RRAnalytics.event(screenName(), "ClickedButton", "SelectToDate", "hee9Che1", true);
				pickDate(binding.toDateButton, printConfiguration.toDate);
			}
		});

		setInitialToFromDates();

		if (!useBottomBarNav()) {
			barMenu().setVisibility(View.GONE);
		}
	}

	/**
	 * Used only when the patient has no stored choice. It turns on five sections: environment,
	 * food and drink, disordered, thoughts and feelings.
	 */
	private PrintIncludedSections getDefaultPrintIncludedSections() {
		PrintIncludedSections includedSections = new PrintIncludedSections();
		includedSections.environment = true;
		includedSections.foodAndDrink = true;
		includedSections.disordered = true;
		includedSections.thoughts = true;
		includedSections.feelings = true;
		return includedSections;
	}

	/**
	 * Sets toDate to today and fromDate to 14 calendar days earlier, then refreshes the labels.
	 */
	private void setInitialToFromDates() {
		printConfiguration.toDate = dateFormatter.format(new Date());
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -14);
		printConfiguration.fromDate = dateFormatter.format(c.getTime());
		updateDateButtons();
	}

	/**
	 * Labels each button "today" or "yesterday" on an exact string match, and otherwise with
	 * PrettyTime text relative to now. If parsing fails, the label is left empty.
	 */
	private void updateDateButtons() {
		String fromDateString = "";
		String toDateString = "";

		if (printConfiguration.fromDate.equals(today)) {
			fromDateString = getString(R.string.today);
		} else if (printConfiguration.fromDate.equals(yesterday)) {
			fromDateString = getString(R.string.yesterday);
		} else {
			try {
				Date date = dateFormatter.parse(printConfiguration.fromDate);
				fromDateString = fixFuture(new PrettyTime(new Date()).format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		binding.fromDateButton.setText(fromDateString);

		if (printConfiguration.toDate.equals(today)) {
			toDateString = getString(R.string.today);
		} else if (printConfiguration.toDate.equals(yesterday)) {
			toDateString = getString(R.string.yesterday);
		} else {
			try {
				Date date = dateFormatter.parse(printConfiguration.toDate);
				toDateString = fixFuture(new PrettyTime(new Date()).format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		binding.toDateButton.setText(toDateString);
	}

	@Override
	public String screenName() {
		return "Print";
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

}
