/*
 * Shows every drawable whose field name starts with ic_feeling_emote_ in a grid and reports the
 * tapped one. Icon ids are found by reflection over R.drawable and cached in a static list shared
 * by every instance. The column count is the screen width divided by the icon size plus padding. A
 * tap sends the id to the listener set through setFeelingIconListener, then asks the hosting
 * FragmentPopHandler to remove this screen.
 */
package com.teldatia.clinician.customfeeling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChooseFeelingIconFragment extends Fragment {

  public interface FeelingIconChosenListener {

    void feelingIconChosen(@DrawableRes int iconResId);
  }

  /**
   * Filled by loadFeelingIcons; its order follows getDeclaredFields, which the reflection API
   * leaves unspecified.
   */
  private static List<Integer> mFeelingIcons;

  public interface FragmentPopHandler {

    void popFragment();
  }

  private FragmentPopHandler mPopHandler;

  /**
   * Zero means not yet computed; both values are computed on first use and then kept.
   */
  private int mNumCols;
  private int mNumRows;

  private FeelingIconChosenListener mFeelingIconListener;

  private class FeelingIconAdapter extends RecyclerView.Adapter<FeelingIconViewHolder> {

    @Override
    public FeelingIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.view_feeling_icon, parent, false);
      return new FeelingIconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeelingIconViewHolder holder, int position) {
      holder.bind(getFeelingIcons().get(position));
    }

    @Override
    public int getItemCount() {
      return getFeelingIcons().size();
    }
  }

  private class FeelingIconViewHolder extends RecyclerView.ViewHolder {

    private ImageView mImageView;

    public FeelingIconViewHolder(View view) {
      super(view);
      mImageView = (ImageView) view.findViewById(R.id.feeling_icon);
    }

    public void bind(@DrawableRes final int drawableResId) {
      mImageView.setImageResource(drawableResId);
      mImageView.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
          // With no listener set, a tap does nothing and the chooser stays open.
          if (mFeelingIconListener != null) {
            mFeelingIconListener.feelingIconChosen(drawableResId);
            mPopHandler.popFragment();
          }
        }
      });
    }
  }

  private List<Integer> getFeelingIcons() {
    if (mFeelingIcons == null) {
      loadFeelingIcons();
    }
    return mFeelingIcons;
  }

  /**
   * Integer division drops leftover width. For example, 1080 pixels with a 96 pixel icon and 12
   * pixels of padding per side gives 1080 / 120 = 9 columns.
   */
  private int getNumCols() {
    if (mNumCols == 0) {
      int iconSizeWithPadding = getResources().getDimensionPixelSize(R.dimen.feeling_icon_size) +
          getResources().getDimensionPixelSize(R.dimen.feeling_icon_padding) * 2;
      mNumCols = getWidthPixels() / iconSizeWithPadding;
    }
    return mNumCols;
  }

  /**
   * Rounds up so a partial last row counts: 20 icons in 9 columns give 20 / 9 = 2, plus 1 for the
   * remainder of 2, so 3 rows.
   */
  private int getNumRows() {
    if (mNumRows == 0) {
      int numFeelingIcons = getFeelingIcons().size();
      mNumRows = numFeelingIcons / getNumCols();
      if (numFeelingIcons % getNumCols() > 0) {
        mNumRows++;
      }
    }
    return mNumRows;
  }

  private int getWidthPixels() {
    return getContext().getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * Replaces the cached list on every call. Fields that cannot be read as ints are skipped, and
   * the class argument is ignored because the drawable ids are static fields.
   */
  public static List<Integer> loadFeelingIcons() {
    mFeelingIcons = new ArrayList<>();
    Field[] fields = R.drawable.class.getDeclaredFields();

    for (Field f : fields) {
      if (f.getName().startsWith("ic_feeling_emote_")) {
        try {
          Integer resId = f.getInt(R.drawable.class);
          mFeelingIcons.add(resId);
        } catch (Exception e) {
          // skip fields that can't be read
        }
      }
    }
    return mFeelingIcons;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof FragmentPopHandler) {
      mPopHandler = (FragmentPopHandler) context;
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_choose_feeling_icon, container, false);

    Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.feeling_icon);
    RRBaseActivity.setupPatientToolbar(getContext(), view);

    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    // The grid's span count comes from the screen-width calculation in getNumCols.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getNumCols());
    FeelingIconAdapter adapter = new FeelingIconAdapter();
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(adapter);

    return view;
  }

  public void setFeelingIconListener(FeelingIconChosenListener listener) {
    mFeelingIconListener = listener;
  }
}
