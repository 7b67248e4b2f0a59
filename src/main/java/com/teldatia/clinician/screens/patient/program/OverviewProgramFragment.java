/*
 * Summarises a configured program. It shows the program length in weeks with a draft or completed
 * tag, the start date with the days left before it, and the end date, and it puts delete,
 * save-as-template and edit buttons in a three-button toolbar. The ProgramConfig is read from the
 * fragment arguments and cached in mProgramConfig on first access. The start and end dates are
 * parsed or derived from it lazily and cached as well. Each checked module counts as one week, and
 * the end date is the start date plus that many weeks. The texts are filled in onResume. The
 * toolbar buttons are wired by setupButtons, which both onCreateView and onToolbarInflated call.
 */
package com.teldatia.clinician.screens.patient.program;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.ProgramConfig;
import com.teldatia.clinician.jsonmapped.program.ProgramModule;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.NumUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OverviewProgramFragment  extends BaseProgramFragment<ProgramScreens.NoProgramSetup> implements HasToolbar {
    /**
     * Cached fragment that getInstance hands out again while the program config stays equal.
     */
    private static OverviewProgramFragment sInstance;
    private static final String PROGRAM_CONFIG_KEY = "program_config_key";

    private Button mSaveTemplateButton;
    private Button mEditButton;
    private Button mDeleteButton;

    private ProgramConfig mProgramConfig;
    private Date mStartDate;
    private Date mEndDate;

    private static SimpleDateFormat sStartDateFormat;
    private static SimpleDateFormat sStartDOWFormat;
    private static SimpleDateFormat sStartDOMFormat;
    private static SimpleDateFormat sStartMonthFormat;

    static {
        sStartDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sStartDOWFormat = new SimpleDateFormat("EEEE");
        sStartDOMFormat = new SimpleDateFormat("d");
        sStartMonthFormat = new SimpleDateFormat("MMM");
    }

    private TextView mNumWeekProgram;
    private TextView mFromDate;
    private TextView mToDate;

    /**
     * Counts whole days until the start, truncated by integer division: a start 36 hours away
     * gives 1, and one 20 hours away gives 0. A start that has already passed also gives 0.
     * onResume calls this only after checking that the start date is not null.
     */
    private int getDaysTilStart() {
        Date today = new Date();
        if (today.getTime() > getStartDate().getTime()) {
            return 0;
        } else {
            return (int) ((getStartDate().getTime() - today.getTime()) / DateUtils.DAY_IN_MILLIS);
        }
    }

    /**
     * Derived lazily from the start date plus one week per checked module. For example, a start on
     * a Monday with 3 checked modules ends on the Monday three weeks later. When there is no start
     * date or no checked module, the method returns null without caching, so a later call tries
     * again.
     */
    private Date getEndDate() {
        if (mEndDate == null) {
            Date startDate = getStartDate();
            int numWeeks = getNumWeeks();

            if (startDate == null || numWeeks == 0) {
                return null;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);

            calendar.add(Calendar.WEEK_OF_YEAR, numWeeks);
            mEndDate =  calendar.getTime();
        }

        return mEndDate;
    }

    public static OverviewProgramFragment getInstance(ProgramScreens.NoProgramSetup setup, ProgramConfig config) {
        // A new fragment is built when there is no cache or the cached config is not equal to the
        // new one. Reuse happens only for an equal config, so the fields cached from the old
        // arguments still match the new ones.
        if (sInstance == null || !sInstance.getProgramConfig().equals(config)) {
            sInstance = new OverviewProgramFragment();
        }

        Bundle args = new Bundle();
        args.putParcelable("setup", setup);
        args.putParcelable(PROGRAM_CONFIG_KEY, config);
        sInstance.setArguments(args);
        return sInstance;
    }

    @Override
    protected boolean shouldSave() {
        return false;
    }

    @Override
    public String getTitle() {
        return getSetup().title;
    }

    /**
     * Counts the checked modules, for example 3 weeks when 3 of 5 modules are checked. Returns 0
     * when the config, its program or its module list is missing.
     */
    private int getNumWeeks() {
        ProgramConfig config = getProgramConfig();

        if (config != null && getProgramConfig().program != null && getProgramConfig().program.modules != null) {
            int numWeeks = 0;

            for (ProgramModule programModule : getProgramConfig().program.modules) {
                if (programModule.checked) {
                    numWeeks++;
                }
            }
            return numWeeks;
        }
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_overview_program, container, false);

        mNumWeekProgram = rootView.findViewById(R.id.num_week_program);
        mFromDate = rootView.findViewById(R.id.from_date);
        mToDate = rootView.findViewById(R.id.to_date);

        setupButtons();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The draft check runs first, so a config that is disabled or has no start date reads as
        // draft even after its end date has passed.
        String additionalText = "";
        if (isDraft()) {
            additionalText = getString(R.string.bracket_draft);
        } else if (isProgramComplete()) {
            additionalText = getString(R.string.bracket_completed);
        }

        mNumWeekProgram.setText(getString(
                R.string.num_week_program, getNumWeeks(), additionalText));

        // The start line is built from the day of month, an ordinal suffix from NumUtil and the
        // short month name. A days-remaining phrase is added only while the start is still ahead,
        // and the exact wording comes from the string resource.
        if (getStartDate() == null) {
            mFromDate.setVisibility(View.GONE);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getStartDate());

            String startDOM = sStartDOMFormat.format(getStartDate());
            String ordinalOfDOM = NumUtil.ordinal(calendar.get(Calendar.DAY_OF_MONTH));
            String startMonth = sStartMonthFormat.format(getStartDate());

            String timeTillStartText = "";
            // getDaysTilStart is 0 on or after the start, and also when less than a full day
            // remains, so no days-remaining phrase appears in those cases.
            if (getDaysTilStart() != 0) {
                timeTillStartText =  getString(R.string.n_days_time, getDaysTilStart());
            }

            mFromDate.setText(getString(
                    R.string.to_nth_day_of_month, startDOM, ordinalOfDOM, startMonth, timeTillStartText));

        }

        // The cached end date is cleared so that the end line below is recomputed from the current
        // config and checked modules on each resume.
        mEndDate = null;
        if (getEndDate() == null) {
            mToDate.setVisibility(View.GONE);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getEndDate());
            // The end date is split into weekday name, short month, day of month and ordinal
            // suffix for the to_end_date resource.
            String startDOW = sStartDOWFormat.format(getEndDate());
            String startMonth = sStartMonthFormat.format(getEndDate());
            String startDOM = sStartDOMFormat.format(getEndDate());

            String ordinalOfDOM = NumUtil.ordinal(calendar.get(Calendar.DAY_OF_MONTH));
            mToDate.setText(getString(R.string.to_end_date, startDOW, startMonth, startDOM, ordinalOfDOM));
        }
    }

    private ProgramConfig getProgramConfig() {
        // The config is read from the arguments only once. Later calls return the cached field
        // even if the arguments have been replaced.
        if (mProgramConfig == null && getArguments().containsKey(PROGRAM_CONFIG_KEY)) {
            mProgramConfig = getArguments().getParcelable(PROGRAM_CONFIG_KEY);
        }

        return mProgramConfig;
    }

    /**
     * The start date is parsed once and then cached. When parsing fails, the method logs and
     * returns null without caching, so each later call parses and logs again.
     */
    private Date getStartDate() {
        if (mStartDate == null) {
            if (getProgramConfig() != null && getProgramConfig().startDate != null) {
                try {
                    mStartDate = sStartDateFormat.parse(getProgramConfig().startDate);
                } catch (ParseException e) {
                    LogWrapper.e("OverviewProgramFragment",
                            "Unable to parse start date: " + getProgramConfig().startDate, e);
                    return null;
                }
            } else {
                return null;
            }
        }

        return mStartDate;
    }

    /**
     * A program counts as a draft when it has no config, no start date, or is not enabled.
     */
    private boolean isDraft() {
        return getProgramConfig() == null || getProgramConfig().startDate == null || !getProgramConfig().enabled;
    }

    /**
     * A program is complete once the current time is later than the computed end date. Without an
     * end date it is never complete.
     */
    private boolean isProgramComplete() {
        Date endDate = getEndDate();
        if (endDate == null) {
            return false;
        } else {
            return new Date().getTime() > endDate.getTime();
        }
    }

    private void setupButtons() {
        // Without an event handler, or before the toolbar is inflated, the buttons are left unwired.
        if (getEventHandler() == null || mDeleteButton == null || mSaveTemplateButton == null
                || mEditButton == null) {
            return;
        }

        // For a completed program, the delete button is relabelled new_program and warns that
        // history will be removed, and the edit button is hidden.
        final int deleteDialogMessageId = isProgramComplete() ? R.string.this_will_remove_history :
                R.string.are_you_sure_you_want_to_delete_program;

        if (isProgramComplete()) {
            mDeleteButton.setText(R.string.new_program);
            mEditButton.setVisibility(View.GONE);
        }

        mDeleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new AlertDialog.Builder(getContext()).setTitle(R.string.are_you_sure)
                        .setMessage(deleteDialogMessageId)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i) {
                                // Confirming clears through the event handler, and the fetch runs
                                // only after the clear callback fires.
                                getEventHandler().doClear(new FragmentEventHandler.OnClearListener() {
                                    @Override
                                    public void onClear() {
                                        getEventHandler().doFetch();
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).create().show();
            }
        });

        mSaveTemplateButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                final EditText templateNameInput = new EditText(getContext());
                templateNameInput.setHint(R.string.template_name);

                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.save_as_template)
                        .setView(templateNameInput)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i) {
                                // An empty template name only shows a toast, and nothing is saved.
                                if (TextUtils.isEmpty(templateNameInput.getText())) {
                                    Toast.makeText(getContext(), R.string.template_name_required, Toast.LENGTH_LONG)
                                            .show();
                                } else {
                                    getEventHandler().doSaveAsTemplate(templateNameInput.getText().toString());
                                    dialogInterface.dismiss();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
            }
        });

        mEditButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getEventHandler().handleNext(2);
            }
        });
    }

    /**
     * The left, middle and right toolbar buttons become delete, save-as-template and edit. Each is
     * labelled here, and then setupButtons wires their click handlers.
     */
    @Override
    public void onToolbarInflated(View toolbarView) {
        mDeleteButton = toolbarView.findViewById(R.id.left_button);
        mDeleteButton.setText(R.string.delete_program);
        mSaveTemplateButton = toolbarView.findViewById(R.id.middle_button);
        mSaveTemplateButton.setText(R.string.save_as_template);
        mEditButton = toolbarView.findViewById(R.id.right_button);
        mEditButton.setText(R.string.edit_program);

        setupButtons();
    }

    @Override
    public int getScreenIndex() {
        return 0;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.toolbar_three_buttons;
    }
}
