/*
 * Builds a feed card that shows one patient's day of food-exchange data as a GridLayout, and
 * handles the comment and thumbs-up actions on that card. setPatientDayGrid stores the patient,
 * the day-grid model and the comment controller, then updateUI clears every child and rebuilds the
 * grid for the model's expanded flag. The collapsed form puts exchange types in columns with
 * consumed and target rows, while the expanded form puts meals in columns with one row per
 * exchange type. Section builders share mNumCols, so the builders that fill columns must run
 * before the full-width sections that span them. Comments go to the server through CommentSender,
 * and a response handler stores the result locally, relinks the grid's comments and rebuilds the
 * view.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.gridlayout.widget.GridLayout;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.patient.meditations.FailureUtil;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangePatientDayGridLayout extends GridLayout {

	/**
	 * Model for the day being shown; it also holds the expanded flag, so the expanded state lives
	 * in the model rather than in this view.
	 */
	private ModelExchangeFeed.ModelExchangePatientDayGrid mPatientDayGrid;
	private Patient mPatient;
	/**
	 * Supplied by setPatientDayGrid and asked to show the comment bar or the edit bar, passing
	 * mCommentListener so that text entered there comes back to this view.
	 */
	private ExchangesFeed.CommentController mCommentController;
	/**
	 * Created once in init and reused for every comment bar opened from this card; the like button
	 * also calls it directly.
	 */
	private ExchangesFeed.CommentListener mCommentListener;
	private Activity mActivity;
	/**
	 * Shared by all instances and resolved once from the first Context passed in, so later calls
	 * return the same strings.
	 */
	private static List<String> sMealNames;
	private static List<String> sShortMealNames;
	private CommentSender mCommentSender;
	private Application mApp;
	private int mNumCols = 0; // Tally of number of cols that are used, so bottom header label can span all columns

	public ExchangePatientDayGridLayout(Context context) {
		this(context, null);
	}

	public ExchangePatientDayGridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExchangePatientDayGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Comment sending is set up here, in every constructor path, so it exists before any
		// button that uses it is created.
		init();
	}

	/**
	 * Creates the comment sender and the listener; sent comments go through checkDelay, which
	 * calls back either delayAction (stored with delay true) or doAction (sent with delay false),
	 * while edits always go out undelayed and not as a thumbs-up.
	 */
	private void init() {
		mCommentSender = new CommentSender(getContext());
		mCommentListener = new ExchangesFeed.CommentListener() {
			@Override
			public void onEditComment(final String bodyText, Comment comment) {
				saveCommentToServer(bodyText, comment, false, false);
			}

			@Override
			public void onSendComment(final String commentText, final boolean wasThumbsUp) {
				mCommentSender.checkDelay(new DelayHandler() {
					@Override
					public void delayAction() {
						saveCommentToServer(commentText, true, wasThumbsUp);
					}

					@Override
					public void doAction() {
						saveCommentToServer(commentText, false, wasThumbsUp);
					}
				});
			}

			@Override
			public void onCancel() {

			}
		};
	}

	/**
	 * Must be called before toggleExpanded or isExpanded, because both read mPatientDayGrid and
	 * mPatient without a null check; each call rebuilds all child views.
	 */
	public void setPatientDayGrid(Patient patient, ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid,
								  ExchangesFeed.CommentController commentController) {
		mPatient = patient;
		mPatientDayGrid = patientDayGrid;
		mCommentController = commentController;

		updateUI();
	}

	/**
	 * Flips the flag on the model and rebuilds, so a view bound to the same model later shows the
	 * same state.
	 */
	public void toggleExpanded() {
		boolean oldExpanded = mPatientDayGrid.getExpanded();
		mPatientDayGrid.setExpanded(!oldExpanded); // toggle

		updateUI();
	}

	public boolean isExpanded() {
		return mPatientDayGrid.getExpanded();
	}

	// Remove whatever views are present, recalculate all views, and add them all back again for whichever
	// state we are in
	private void updateUI() {
		// Children and the column tally are both reset so that nothing from the previous state
		// stays behind or widens the spans.
		removeAllViews();
		mNumCols = 0;

		int row = 0;
		if (mPatientDayGrid.getExpanded()) {
			// The header builder must run before addCommentLikeButtons and addComments, because
			// those read mNumCols for their column span.
			addPatientView();
			addExpandedVerticalHeaders();
			addLoggedRow();
			row = addMealData();
			if (mPatient.isLockedOut()) {
				// addMealData returns the first free row, 2+n; stepping back one makes the
				// locked-out panel, which starts at row 1, span n+1 rows (the logged row plus
				// every exchange row). With n=3, it gets 4 rows, covering rows 1 to 4.
				row--;
				addLockedOutMessage(row);
			} else {
				addCommentLikeButtons(row);
				row++;
				addComments(row);
			}
		} else {
			addPatientView();
			addCollapsedVerticalHeaders();
			addTotalData();
			addTargetData();
			addLoggedMealsMessage();
			if (mPatient.isLockedOut()) {
				// A span of 2 from row 1 covers the consumed and target rows, whose values were
				// left out for a locked-out patient.
				addLockedOutMessage(2);
			} else {
				addCommentLikeButtons(4);
				addComments(5);
			}
		}
	}

	/**
	 * Puts the avatar and first name in row 0, column 0, above the row-label column; the avatar
	 * drawable is looked up by name from the patient's avatar id.
	 */
	private void addPatientView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View patientView = inflater.inflate(R.layout.list_item_patient, this, false);

		ImageView icon = (ImageView) patientView.findViewById(R.id.patient_avatar);
		icon.setImageResource(
				getContext().getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(mPatient.avatarId()),
						null, getContext().getPackageName()));

		TextView name = (TextView) patientView.findViewById(R.id.patient_name);
		name.setText(mPatient.displayFirstName(getContext()));

		// Column weight 1 lets this cell share spare width with the weighted header columns.
		GridLayout.Spec rowSpec = GridLayout.spec(0, 1, GridLayout.BOTTOM, 0.0f);
		GridLayout.Spec colSpec = GridLayout.spec(0, 1, GridLayout.CENTER, 1.0f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		addView(patientView, lp);
	}

	/**
	 * Collapsed headers have one vertical label per exchange row, starting at column 1; the total
	 * row's label is green. With 4 exchange rows, col ends at 5, which becomes the tally.
	 */
	private void addCollapsedVerticalHeaders() {
		int col = 1;	// Move this to account for empty space over patients name

		for (ModelExchangeFeed.ModelExchangeRow exchangeRow : mPatientDayGrid.getExchangeRows()) {
			String colName = getShortColName(exchangeRow.getFirstColName(), exchangeRow.isFluid());

			VerticalTextView verticalTextView = (VerticalTextView) LayoutInflater.from(getContext()).inflate(
					R.layout.list_item_vertical_header, this, false);
			verticalTextView.setText(colName);
			if (exchangeRow.getIsTotalRow()) {
				verticalTextView.setTextColor(getColor(R.color.all_green));
			}

			GridLayout.Spec rowSpec = GridLayout.spec(0, 1, GridLayout.BOTTOM, 1f);
			GridLayout.Spec colSpec = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
			addView(verticalTextView, lp);

			col++;
		}

		updateNumCols(col);
	}

	/**
	 * Expanded headers are the seven short meal names plus day total and day target, giving nine
	 * labels in columns 1 to 9, so col ends at 10. The copy keeps the added entries out of the
	 * shared static list.
	 */
	private void addExpandedVerticalHeaders() {
		int col = 1;	// Move this to account for empty space over patients name and row header
		ArrayList<String> headers = new ArrayList<>(getShortMealNames(getContext()));
		headers.add(getString(R.string.day_total));
		headers.add(getString(R.string.day_target));

		for (int i = 0; i < headers.size(); i++) {
			VerticalTextView verticalTextView = (VerticalTextView) LayoutInflater.from(getContext()).inflate(
					R.layout.list_item_vertical_header, this, false);
			verticalTextView.setText(headers.get(i));
			// The last label (target) is light gray and the one before it (total) is green,
			// matching the colours of the cells below.
			if (i == headers.size() - 1) {
				verticalTextView.setTextColor(getColor(R.color.all_light_gray));
			} else if (i == headers.size() - 2) {
				verticalTextView.setTextColor(getColor(R.color.all_green));
			}

			GridLayout.Spec rowSpec = GridLayout.spec(0, 1, GridLayout.BOTTOM, 1f);
			GridLayout.Spec colSpec = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
			addView(verticalTextView, lp);

			col++;
		}

		updateNumCols(col);
	}

    /**
     * Row 1 of the collapsed grid: a "consumed" label in column 0, then each exchange row's total
     * cell in its own column, in the same order as the headers.
     */
    private void addTotalData() {
        TextView textView = getTotalTextView();
		textView.setText(getString(R.string.consumed));
		textView.setBackgroundResource(R.drawable.border_top);
        GridLayout.Spec rowSpec = GridLayout.spec(1, 1, GridLayout.FILL, 1f);
        GridLayout.Spec colSpec = GridLayout.spec(0, 1, GridLayout.FILL, 1f);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
        addView(textView, lp);

        // A locked-out patient keeps the label but gets no values, and the tally is not updated
        // here; the headers have already set it.
        if (mPatient.isLockedOut()) {
            return;
        }
        int col = 1;

        for (ModelExchangeFeed.ModelExchangeRow exchangeRow : mPatientDayGrid.getExchangeRows()) {
            ModelExchangeFeed.ModelExchangeValueCell totalCell = exchangeRow.getTotalCell();
            TextView totalView = getTotalTextView();
			totalView.setText(totalCell.toString());

            GridLayout.Spec rowSpec2 = GridLayout.spec(1, 1, GridLayout.FILL, 1f);
            GridLayout.Spec colSpec2 = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
            GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(rowSpec2, colSpec2);
            addView(totalView, layoutParams2);

            col++;
        }

		updateNumCols(col);
    }

	/**
	 * Row 2 of the collapsed grid, built the same way as addTotalData but from each exchange row's
	 * target cell, with a bottom border that closes the table.
	 */
	private void addTargetData() {
		TextView textView = getTargetTextView();
		textView.setText(getString(R.string.day_target));
		textView.setBackgroundResource(R.drawable.border_top_bottom);
		GridLayout.Spec rowSpec = GridLayout.spec(2, 1, GridLayout.FILL, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(0, 1, GridLayout.FILL, 1f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		addView(textView, lp);

		if (mPatient.isLockedOut()) {
			return;
		}
		int col = 1;

		for (ModelExchangeFeed.ModelExchangeRow exchangeRow : mPatientDayGrid.getExchangeRows()) {
			ModelExchangeFeed.ModelExchangeValueCell targetCell = exchangeRow.getTargetCell();
			TextView targetView = getTargetTextView();
			targetView.setText(targetCell.toString());

			GridLayout.Spec rowSpec2 = GridLayout.spec(2, 1, GridLayout.FILL, 1f);
			GridLayout.Spec colSpec2 = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
			GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(rowSpec2, colSpec2);
			addView(targetView, layoutParams2);

			col++;
		}

		updateNumCols(col);
	}

	/**
	 * Fills the expanded grid from row 2 down: column 0 has the row's short name, and each
	 * exchange cell follows from column 1. Returns the row after the last one filled, so for n
	 * exchange rows it returns 2+n; when n is 0 it returns 2.
	 */
	private int addMealData() {
		int rowNum = 2;

		for (int i = 0; i < mPatientDayGrid.getExchangeRows().size(); i++) {
			ModelExchangeFeed.ModelExchangeRow exchangeRow = mPatientDayGrid.getExchangeRows().get(i);
			// The last row gets bottom borders so that the grid is closed off underneath.
			boolean lastRow = (i == mPatientDayGrid.getExchangeRows().size() - 1);
			String colName = getShortColName(exchangeRow.getFirstColName(), exchangeRow.isFluid());

			TextView colView = getColTextView(exchangeRow.getIsTotalRow(), lastRow);
			colView.setText(colName);

			GridLayout.Spec rowSpec = GridLayout.spec(rowNum, 1, GridLayout.FILL, 1f);
			GridLayout.Spec colSpec = GridLayout.spec(0, 1, GridLayout.FILL, 1f);
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
			addView(colView, lp);

            int col = 1;

			// For a locked-out patient only the row labels are drawn; the row counter still
			// advances, so the return value matches the unlocked case.
			if (mPatient.isLockedOut()) {
				rowNum++;
				continue;
			}

            for (ModelExchangeFeed.ModelExchangeValueCell valueCell : exchangeRow.getExchangeCells()) {
				View valueView;
				// Total, target and grand-total cells are plain text with their own colours, while
				// ordinary meal cells show the value and its target together.
				if (valueCell.getIsTotalCell() || valueCell.getIsTargetCell() || valueCell.getIsGrandTotalCell()) {
					TextView textView = getValueTextView(valueCell.getIsTotalCell(), valueCell.getIsTargetCell(),
							valueCell.getIsGrandTotalCell(), lastRow);
					textView.setText(valueCell.toString());
					valueView = textView;
				} else {
					valueView = getValueWithTargetView(valueCell);
					if (lastRow) {
						valueView.setBackgroundResource(R.drawable.border_left_top_bottom);
					}
				}

				GridLayout.Spec rowSpec2 = GridLayout.spec(rowNum, 1, GridLayout.FILL, 1f);
				GridLayout.Spec colSpec2 = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
				GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(rowSpec2, colSpec2);

				addView(valueView, layoutParams2);

                col++;
			}

			rowNum++;
        }

		return rowNum;
    }

	/**
	 * Row 1 of the expanded grid: a tick button in each column whose meal was logged, an empty
	 * bordered cell otherwise, and blank cells padding to column 9 so that the borders line up
	 * under all nine headers.
	 */
	public void addLoggedRow() {
		TextView colView = getColTextView(false, false);
		colView.setText(getString(R.string.logged));

		GridLayout.Spec rowSpec = GridLayout.spec(1, 1, GridLayout.FILL, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(0, 1, GridLayout.FILL, 1f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		addView(colView, lp);

		if (mPatient.isLockedOut()) {
			return;
		}
		int col = 1;

		for (int i = 0; i < mPatientDayGrid.getMealLoggedFlags7().size(); i++) {
			Boolean logged = mPatientDayGrid.getMealLoggedFlags7().get(i);
			// Declared final because the click listener below captures it.
			final ArrayList<Integer> mealIds = mPatientDayGrid.getMealIds(i);
			if (logged) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				View valueView = inflater.inflate(R.layout.tick_button, this, false);

				ImageButton button = (ImageButton) valueView.findViewById(R.id.image_button);
				valueView.setBackgroundResource(R.drawable.border_left_top);

				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						RRAnalytics.event("ExchangeFeed", "Clicked", "MealLogTickButton", "Ushoo5gu");

						// The active patient is set first, so the meal screen and the dialog
						// header both refer to this card's patient.
						getApp().setActivePatientId(mPatientDayGrid.getPatientId());
						if (mealIds.size() == 1) { // Only 1 meal logged, just start view
							startMealViewActivity(mealIds.get(0));
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
							builder.setTitle(R.string.multiple_logs);
							// The dialog is built from the meals that can still be loaded; when
							// none come back, nothing is shown.
							final ArrayList<Meal> meals = Meal.meals(mealIds, getApp());
							if (meals.size() == 0) {
								return; // All have been deleted so it's a stale pointer
							}
							// Entry 0 is a header line, and entries 1 to k are the k meals, so
							// entry i maps to meals.get(i-1). With 3 meals the array has 4
							// entries, and choosing entry 2 opens the second meal.
							String[] mealTexts = new String[meals.size() + 1];
							mealTexts[0] = getString(R.string.multiple_meals_logged,
									getApp().getActivePatient().displayName(getContext()),
									mealIds.size(), meals.get(0).mealName(getContext()));

							for (int i = 1; i < meals.size() + 1; i++) {
								mealTexts[i] = meals.get(i-1).foodAndDrink();
							}

							builder.setItems(mealTexts, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									if (i == 0) {
										return; // Header item was clicked, so ignore
									}
									startMealViewActivity(meals.get(i-1).rrId());
								}
							});
							builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
							builder.create().show();
						}
					}
				});

				GridLayout.Spec rowSpec2 = GridLayout.spec(1, 1, GridLayout.FILL, 1f);
				GridLayout.Spec colSpec2 = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
				GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(rowSpec2, colSpec2);

				addView(valueView, layoutParams2);
			} else {
				TextView textView = new TextView(getContext());
				textView.setBackgroundResource(R.drawable.border_left_top);
				GridLayout.Spec rowSpec2 = GridLayout.spec(1, 1, GridLayout.FILL, 1f);
				GridLayout.Spec colSpec2 = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
				GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(rowSpec2, colSpec2);

				addView(textView, layoutParams2);
			}

			col++;
		}

		// Pads columns up to and including 9. With 7 logged flags, columns 8 and 9 (the total and
		// target columns) get blank bordered cells.
		while (col <= 9) {
			TextView textView = new TextView(getContext());
			textView.setBackgroundResource(R.drawable.border_left_top);
			GridLayout.Spec rowSpec2 = GridLayout.spec(1, 1, GridLayout.FILL, 1f);
			GridLayout.Spec colSpec2 = GridLayout.spec(col, 1, GridLayout.FILL, 1f);
			GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams(rowSpec2, colSpec2);

			addView(textView, layoutParams2);

			col++;
		}
    }

	/**
	 * Collapsed row 3: a sentence naming the meals logged, spanning every column counted so far,
	 * so it must run after the headers and data rows.
	 */
	private void addLoggedMealsMessage() {
		TextView mealsText = getLoggedTextView();
		mealsText.setText(getMealsLoggedString(mPatientDayGrid.getMealLoggedFlags7()));

		GridLayout.Spec rowSpec = GridLayout.spec(3, 1, GridLayout.CENTER, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(0, mNumCols, GridLayout.LEFT, 1f); // Span all cols
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		addView(mealsText, lp);
	}

	/**
	 * Adds the comment and like buttons across all counted columns. The like button sends the
	 * fixed thumbs-up text straight through the listener, so it follows the same delay check as a
	 * typed comment.
	 */
	private void addCommentLikeButtons(int row) {
		if (mPatient.isLockedOut()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(getContext());
		View commentLikeLayout = inflater.inflate(R.layout.list_item_comment_like_buttons, this, false);

		Button commentButton = (Button) commentLikeLayout.findViewById(R.id.commentButton);
		commentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RRAnalytics.event("ExchangeFeed", "ActionButton", "Comment", "AiChaip3");

				mCommentController.showCommentBar(mCommentListener);
			}
		});

		Button likeButton = (Button) commentLikeLayout.findViewById(R.id.likeButton);
		likeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RRAnalytics.event("ExchangeFeed", "ActionButton", "ThumbsUp", "XoK3Ahlo");

				mCommentListener.onSendComment(Sender.thumbsUpString(), true);
			}
		});

		GridLayout.Spec rowSpec = GridLayout.spec(row, 1, GridLayout.CENTER, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(0, mNumCols, GridLayout.LEFT, 1f); // Span all cols
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		addView(commentLikeLayout, lp);
	}

	/**
	 * Adds one full-width comment per row starting at row, each sized to the screen width minus
	 * 10dp. The caller's own comments have a transparent background and open the edit bar on tap,
	 * while other comments are white and do not respond to taps.
	 */
	private void addComments(int row) {
		if (mPatient.isLockedOut()) {
			return;
		}

		int patientWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		patientWidth -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.f, getResources().getDisplayMetrics());
		for (final Comment comment : mPatientDayGrid.getComments()) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View commentView = inflater.inflate(R.layout.conversation_entry_wrapper, this, false);

			View contentView = commentView.findViewById(R.id.contentView);
			// The content width is set explicitly, so the text wraps to the screen instead of to
			// the width of a grid column.
			contentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			contentView.getLayoutParams().width = patientWidth;

			EmojiTextView bodyTextView = (EmojiTextView) commentView.findViewWithTag("text");
			bodyTextView.setText(comment.text());

			commentView.setBackgroundColor(
                    comment.isFromCaller() ? ContextCompat.getColor(getContext(), R.color.transparent) :
                    ContextCompat.getColor(getContext(), R.color.all_white));

			ImageView avatarImageView = (ImageView) commentView.findViewWithTag("avatar");
            TextView authorTextView = (TextView) commentView.findViewWithTag("author");

            View associatedContainer = commentView.findViewWithTag("associatedContainer");
            associatedContainer.setVisibility(View.GONE);

			// Set author name and get avatar id for it
            ArrayList<Patient> patients = new ArrayList<>();
            patients.add(mPatient);
            int avatarId = comment.avatarId(patients, getApp());
            avatarImageView.setImageResource(getResources().getIdentifier(
					"drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getContext().getPackageName()));
			authorTextView.setText(comment.authorName(patients, getContext(), getApp()));

            if (comment.isFromCaller()) {
                commentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCommentController.showEditCommentBar(mCommentListener, comment);
                    }
                });
            }

			GridLayout.Spec rowSpec = GridLayout.spec(row, 1, GridLayout.CENTER, 1f);
			GridLayout.Spec colSpec = GridLayout.spec(0, mNumCols, GridLayout.LEFT, 1f); // Span all cols
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
			addView(commentView, lp);

			row++;
		}
	}

	/**
	 * Adds the licence-limit panel, which starts at row 1 and column 1 and covers row cells.
	 * Column 0 stays visible so the row labels still show. Its button opens the pricing screen
	 * with no transition animation.
	 */
	private void addLockedOutMessage(int row) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View lockedOutTextView = inflater.inflate(R.layout.patient_grid_locked_out, this, false);
		TextView tooManyText = (TextView) lockedOutTextView.findViewById(R.id.too_many_text);
		tooManyText.setText(getString(R.string.too_many_patients_license,
				getString(new StringHelper(getContext()).getPatientsClientsLCResId())));

		Button button = (Button) lockedOutTextView.findViewById(R.id.pricingButton);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pricingIntent = new Intent(getContext(), Pricing.class);
				getActivity().startActivity(pricingIntent);
				getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);
			}
		});

		GridLayout.Spec rowSpec = GridLayout.spec(1, row, GridLayout.FILL, 1f);
		GridLayout.Spec colSpec = GridLayout.spec(1, mNumCols, GridLayout.FILL, 1f);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
		addView(lockedOutTextView, lp);
	}

	/**
	 * Finds the hosting Activity from the view's Context on first use, then keeps it.
	 */
	private Activity getActivity() {
		if (mActivity == null) {
			mActivity = ContextUtil.findActivity(getContext());
		}

		return mActivity;
	}

	/**
	 * Maps the carbohydrates and vegetables names to their short forms and leaves other names
	 * unchanged. For fluid rows it then appends the unit in parentheses, ml for metric and fl oz
	 * otherwise, so a fluid row labelled X becomes "X (ml)" in metric.
	 */
	private String getShortColName(String longColName, boolean isFluid) {
		String shortColName = longColName;

		if (longColName.equals(getContext().getString(R.string.carbohydrates))) {
			shortColName = getString(R.string.carbs);
		} else if (longColName.equals(getContext().getString(R.string.vegetables))) {
			shortColName = getString(R.string.veg);
		}

		if (isFluid) {
			shortColName = String.format("%s (%s)", shortColName, getString(
					Application.useMetricUnits() ? R.string.ml : R.string.floz));
		}

		return shortColName;
	}

	/**
	 * The seven full meal names in logged-flag order, used to build the meals-logged sentence;
	 * entries are indexed by the same position as the flags.
	 */
	private static List<String> getMealNames(Context context) {
		if (sMealNames == null) {
			sMealNames = new ArrayList<>(7);
			sMealNames.add(context.getString(R.string.meal_name_hint_breakfast));
			sMealNames.add(context.getString(R.string.meal_name_hint_morning_snack));
			sMealNames.add(context.getString(R.string.meal_name_hint_lunch));
			sMealNames.add(context.getString(R.string.meal_name_hint_afternoon_snack));
			sMealNames.add(context.getString(R.string.meal_name_hint_dinner));
			sMealNames.add(context.getString(R.string.meal_name_hint_evening_snack));
			sMealNames.add(context.getString(R.string.other));
		}

		return sMealNames;
	}

	/**
	 * Short header names for the expanded grid, in the same order as getMealNames; the three snack
	 * slots all use the same generic snack text.
	 */
	private static List<String> getShortMealNames(Context context) {
		if (sShortMealNames == null) {
			sShortMealNames = new ArrayList<>(7);
			sShortMealNames.add(context.getString(R.string.meal_name_hint_breakfast));
			sShortMealNames.add(context.getString(R.string.meal_name_hint_snack));
			sShortMealNames.add(context.getString(R.string.meal_name_hint_lunch));
			sShortMealNames.add(context.getString(R.string.meal_name_hint_snack));
			sShortMealNames.add(context.getString(R.string.meal_name_hint_dinner));
			sShortMealNames.add(context.getString(R.string.meal_name_hint_snack));
			sShortMealNames.add(context.getString(R.string.other));
		}

		return sShortMealNames;
	}
	
	/**
	 * Inflates a cell that shows a meal's value together with its target string, used for the
	 * ordinary cells of the expanded grid.
	 */
	private View getValueWithTargetView(ModelExchangeFeed.ModelExchangeValueCell valueCell) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View valueWithTargetView = inflater.inflate(R.layout.list_item_value_with_target, this, false);
        TextView valueTextView = (TextView) valueWithTargetView.findViewById(R.id.value);
        TextView targetTextView = (TextView) valueWithTargetView.findViewById(R.id.target);
        valueTextView.setText(valueCell.toString());
        targetTextView.setText(valueCell.getTargetString());

        return valueWithTargetView;
    }

	/**
	 * Row-label cell: right-aligned, green for the total row and black otherwise, with a bottom
	 * border only on the last row.
	 */
	private TextView getColTextView(boolean isTotal, boolean lastRow) {
		TextView textView = getGeneralTextView();

		int color = isTotal ? R.color.all_green : R.color.all_black;
		textView.setTextColor(getColor(color));

        int backgroundBorder = lastRow ? R.drawable.border_top_bottom : R.drawable.border_top;
        textView.setBackgroundResource(backgroundBorder);
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		return textView;
	}

	private int getColor(@ColorRes int resourceId) {
		return ContextCompat.getColor(getContext(), resourceId);
	}

	/**
	 * Grey, start-aligned text with 5dp padding on every side, converted to pixels for the current
	 * display density.
	 */
	private TextView getLoggedTextView() {
		TextView textView = getGeneralTextView();
		textView.setTextColor(ContextCompat.getColor(getContext(), R.color.all_gray));
		textView.setGravity(Gravity.START);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics());
		textView.setPadding(padding, padding, padding, padding);
		return textView;
	}

	private TextView getTotalTextView() {
		TextView textView = getGeneralTextView();
		textView.setTextColor(ContextCompat.getColor(getContext(), R.color.all_green));
		textView.setBackgroundResource(R.drawable.border_left_top);

		return textView;
	}

	private TextView getTargetTextView() {
		TextView textView = getGeneralTextView();
		textView.setTextColor(ContextCompat.getColor(getContext(), R.color.all_light_gray));
		textView.setBackgroundResource(R.drawable.border_left_top_bottom);

		return textView;
	}

	/**
	 * Colour priority is total, then target, then plain black. Grand-total cells are also bold,
	 * which can combine with either colour.
	 */
	private TextView getValueTextView(boolean isTotal, boolean isTarget, boolean isGrandTotal, boolean lastRow) {
		TextView textView = getGeneralTextView();

		int color;
		if (isTotal) {
			color = R.color.all_green;
		} else if (isTarget) {
			color = R.color.all_light_gray;
		} else {
			color = R.color.all_black;
		}

		if (isGrandTotal) {
			textView.setTypeface(null, Typeface.BOLD);
		}

		textView.setTextColor(getColor(color));
        int backgroundBorder = lastRow ? R.drawable.border_left_top_bottom : R.drawable.border_left_top;
        textView.setBackgroundResource(backgroundBorder);

		return textView;
	}

	private TextView getGeneralTextView() {
		return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_text_view, this, false);
	}

	/**
	 * Collects the names of flagged meals, stopping at whichever list is shorter, then chooses a
	 * format by count. Zero gives the no-meals text and one gives the single-meal text. Three or
	 * more join all but the last with commas: flags for meals A, C and E give "A, C" and "E" as
	 * the two arguments.
	 */
	private String getMealsLoggedString(ArrayList<Boolean> loggedFlags) {
		List<String> mealsLogged = new ArrayList<>();
		for (int i = 0; i < loggedFlags.size() && i < getMealNames(getContext()).size(); i++) {
			if (loggedFlags.get(i)) {
				mealsLogged.add(getMealNames(getContext()).get(i));
			}
		}

		if (mealsLogged.size() == 0) {
			return getString(R.string.no_meals_logged);
		} else if (mealsLogged.size() == 1) {
			return getString(R.string.one_meal_logged, mealsLogged.get(0));
		} else if (mealsLogged.size() == 2) {
			return getString(R.string.two_or_more_meals_logged, mealsLogged.get(0), mealsLogged.get(1));
		} else {
			String beforeLast = TextUtils.join(", ", mealsLogged.subList(0, mealsLogged.size()-1));
			String last = mealsLogged.get(mealsLogged.size() - 1);
			return getString(R.string.two_or_more_meals_logged, beforeLast, last);
		}
	}

	/**
	 * Opens the meal's view screen through the model helper, with a slide-in transition on the
	 * hosting Activity.
	 */
	private void startMealViewActivity(int mealId) {
		Intent intent = BaseModelHelper.getViewIntent(getContext(), BaseModel.ModelType.MEALS,  mealId);
		getContext().startActivity(intent);
		ContextUtil.findActivity(getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Resolves the Application from the Context on first use, then keeps it.
	 */
	private Application getApp() {
		if (mApp == null) {
			mApp = ContextUtil.getApp(getContext());
		}

		return mApp;
	}

	private String getString(@StringRes int stringId) {
		return getContext().getString(stringId);
	}

	/**
	 * Formatting overload: the replacements fill the resource's format arguments, for example a
	 * patient name, a count and a meal name.
	 */
	public String getString(@StringRes int stringId, Object... replacement) {
		return getResources().getString(stringId, replacement);
	}

	/**
	 * New comments go out with no edit target, so the builder creates a comment rather than
	 * editing one.
	 */
	private void saveCommentToServer(String bodyText, boolean delay, boolean wasThumbsUp) {
		saveCommentToServer(bodyText, null, delay, wasThumbsUp);
	}

	/**
	 * Attaches the comment to this day grid through its virtual id and the "exchange_grid"
	 * association type. The builder is kept on the handler, so a retry after failure sends exactly
	 * the same request.
	 */
	private void saveCommentToServer(String bodyText, Comment editComment, boolean delay, boolean wasThumbsUp) {
		CommentSender.CommentBuilder cb = new CommentSender.CommentBuilder(getContext())
				.setText(bodyText)
				.setDelay(delay)
				.setTime()
				.setAssociatedId(mPatientDayGrid.getVirtualRRId())
				.setAssociatedType("exchange_grid")
				.setPatient(mPatient)
				.setEditComment(editComment);

		SaveMessageToServerResponseHandler handler = new SaveMessageToServerResponseHandler();
		handler.setIsDelayed(delay);
		handler.setWasThumbsUp(wasThumbsUp);
		handler.mCommentBuilder = cb;

		mCommentSender.doSendComment(cb, handler, 1);
	}

	/**
	 * Handles the server reply for one send. The delayed and thumbs-up flags only choose analytics
	 * labels and whether a toast appears.
	 */
	private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
		private boolean mIsDelayed = false;
		private boolean mWasThumbsUp = false;
		private CommentSender.CommentBuilder mCommentBuilder;

		public void setIsDelayed(boolean isDelayed) {
			mIsDelayed = isDelayed;
		}

		public void setWasThumbsUp(boolean wasThumbsUp) {
			mWasThumbsUp = wasThumbsUp;
		}

		@Override
		public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int responseCode,
							  HashMap<String, Object> responseHeaders) {
			// Failures are logged under separate labels for delayed and immediate sends and for
			// thumbs-up and typed comments.
			if (mIsDelayed) {
				RRAnalytics.event("ExchangeFeed", "Failed", mWasThumbsUp ? "DelayedThumbsUpServerResponse" : "DelayedCommentServerResponse",
						RRAnalytics.serverError(failureType, failureMessage), "ibu8Eef8");
			} else {
				RRAnalytics.event("ExchangeFeed", "Failed", mWasThumbsUp ? "ThumbsUpServerResponse" : "CommentServerResponse",
						RRAnalytics.serverError(failureType, failureMessage), "Eithaht9");
			}
			// The typed text is already cleared, so retry sends the same comment again.
			FailureUtil.genericNetworkFailureWithRetry(getContext(), failureType,
					() -> mCommentSender.doSendComment(mCommentBuilder, this, 1));
		}

		@Override
		public void requestSuccess(AddCommentResponse outBean, int responseCode) {
			WireComment wireComment = outBean.comment;
			// A reply with no comment changes nothing on screen.
			if (wireComment != null) {
				// The reply is stored in the local database first, so that relinking can find it
				// and the rebuilt grid shows it.
				Comment.createFromResponseData(wireComment, getApp().db(), getApp().cryptoKey());

				mPatientDayGrid.linkComments(getApp());

				if (mIsDelayed) {
					Toast.makeText(getContext(), R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
					RRAnalytics.event("ExchangeFeed", "Success", mWasThumbsUp ? "DelayedThumbsUp" : "DelayedComment", "Pa5eixa1");
				} else {
					RRAnalytics.event("ExchangeFeed", "Success", mWasThumbsUp ? "ThumbsUp" : "Comment", "eekie6Ba");
				}

				// Rebuilds the whole grid so that the new or edited comment appears in the comment
				// rows.
				updateUI();
			}
		}
	}

	/**
	 * Keeps the largest column count seen, so the widest section sets the span of the full-width
	 * rows. Four exchange columns followed by a section ending at column 10 leave mNumCols at 10.
	 */
	private void updateNumCols(int col) {
		if (col > mNumCols) {		// Only keep maximum
			mNumCols = col;
		}
	}
}
