/*
 * Shows events in two lists switched by a radio group. The scheduled list has an upcoming section
 * and a reviewable section, each under a sticky header. The reviewed list is flat with no headers.
 * The setters sort each list by best date, latest first, and onViewCreated reads the lists once to
 * build Item rows. Each Item holds either header text or an event, plus the position of its
 * section header. EventAdapter uses that to choose view types and drive
 * StickyHeaderItemDecoration. Subclasses supply the adapter and set up three buttons.
 */
package com.teldatia.clinician.util.scheduledreviewed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentScheduledReviewedListBinding;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.recyclerview.StickyHeaderItemDecoration;
import com.teldatia.clinician.util.recyclerview.TextViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ScheduledReviewedListFragment<EVENT extends HasBestDate> extends Fragment {
  /**
   * When this argument is true the reviewed list opens first; the flag is then removed, so a
   * recreated view opens on the scheduled list.
   */
  public static final String SHOW_REVIEWED_LIST_ARG = "show_reviewed_list";

  /**
   * Empty by default, so the lists build with only headers when a setter was never called.
   */
  private ArrayList<EVENT> mUpcoming = new ArrayList<>();
  private ArrayList<EVENT> mReviewable = new ArrayList<>();
  private ArrayList<EVENT> mReviewed = new ArrayList<>();
  private EventComparator mEventComparator = new EventComparator();
  protected FragmentScheduledReviewedListBinding binding;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentScheduledReviewedListBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getArguments() != null && getArguments().getBoolean(SHOW_REVIEWED_LIST_ARG, false)) {
      // The switcher's second child is used as the reviewed list, which matches how the radio
      // listener below calls showNext and showPrevious.
      binding.scheduleReviewSelector.check(R.id.reviewed_button);
      binding.viewSwitcher.showNext();
      getArguments().remove(SHOW_REVIEWED_LIST_ARG);
    } else {
      binding.scheduleReviewSelector.check(R.id.scheduled_button);
    }

    // Set after the initial check, so selecting the first button does not call showNext or
    // showPrevious a second time.
    binding.scheduleReviewSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.scheduled_button) {
          binding.viewSwitcher.showPrevious();
        } else if (checkedId == R.id.reviewed_button) {
          binding.viewSwitcher.showNext();
        }
      }
    });

    // For two upcoming events and one reviewable event, this gives: index 0 the upcoming header,
    // indexes 1 and 2 events with header 0, index 3 the reviewable header, and index 4 an event
    // with header 3. Each header points to its own index.
    List<Item<EVENT>> items = new ArrayList<>();
    int headerPosition = items.size();
    items.add(new Item<>(getString(R.string.upcoming), headerPosition));
    for (EVENT event : mUpcoming) {
      items.add(new Item<>(event, headerPosition));
    }
    headerPosition = items.size();
    items.add(new Item<>(getString(R.string.reviewable), headerPosition));
    for (EVENT event : mReviewable) {
      items.add(new Item<>(event, headerPosition));
    }
    binding.scheduledRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.scheduledRecyclerView.setAdapter(getAdapter(items));
    // Constructed without type arguments; the decoration finds the adapter and layout manager from
    // the RecyclerView when it first runs.
    binding.scheduledRecyclerView.addItemDecoration(new StickyHeaderItemDecoration());

    // One drawable is shared by the divider decorations of both lists.
    Drawable horizontalDivider = getResources().getDrawable(R.drawable.grey_line);
    binding.scheduledRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(horizontalDivider));

    // Reviewed items leave the header position null, so the sticky decoration must not be added to
    // this list, because getHeaderPosition unboxes that value.
    items = new ArrayList<>();
    for (EVENT event : mReviewed) {
      items.add(new Item<>(event));
    }
    binding.reviewedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.reviewedRecyclerView.setAdapter(getAdapter(items));
    binding.reviewedRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(horizontalDivider));

    // Called after both lists are bound.
    setupButton1();

    setupButton2();

    setupButton3();
  }

  protected abstract void setupButton1();

  protected abstract void setupButton2();

  protected abstract void setupButton3();

  protected abstract EventAdapter<EVENT> getAdapter(List<Item<EVENT>> items);

  /**
   * Sets the list of upcoming events. This should be set before onCreateView is called.
   *
   * @param upcoming the list of upcoming events
   */
  public void setUpcoming(ArrayList<EVENT> upcoming) {
    // Sorts the caller's list in place before storing it. The order is reversed, so an event with
    // a later best date comes before one with an earlier date.
    Collections.sort(upcoming, Collections.reverseOrder(mEventComparator));
    mUpcoming = upcoming;
  }

  /**
   * Sets the list of reviewable events. This should be set before onCreateView is called.
   *
   * @param reviewable the list of reviewable events
   */
  public void setReviewable(ArrayList<EVENT> reviewable) {
    Collections.sort(reviewable, Collections.reverseOrder(mEventComparator));
    mReviewable = reviewable;
  }

  /**
   * Sets the list of reviewed events. This should be set before onCreateView is called.
   *
   * @param reviewed the list of reviewed events
   */
  public void setReviewed(ArrayList<EVENT> reviewed) {
    Collections.sort(reviewed, Collections.reverseOrder(mEventComparator));
    mReviewed = reviewed;
  }

  /**
   * Enables sorting events by best date
   */
  private class EventComparator implements Comparator<EVENT> {
    @Override
    public int compare(EVENT o1, EVENT o2) {
      // Every event must return a non-null best date, or this comparison throws while sorting.
      return o1.getBestDate().compareTo(o2.getBestDate());
    }
  }

  /**
   * The ordinals are used as RecyclerView view types (HEADER 0, EVENT_TYPE 1), so reordering these
   * constants changes the type numbers.
   */
  enum ItemType {
    HEADER, EVENT_TYPE
  }

  public abstract static class EventAdapter<EVENT> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
          StickyHeaderItemDecoration.StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Item<EVENT>> mItemList;
    private EventAdapter.OnEventClickedListener<EVENT> mListener;

    protected EventAdapter(Context context, List<Item<EVENT>> items, EventAdapter.OnEventClickedListener<EVENT> listener) {
      mContext = context;
      mItemList = items;
      mListener = listener;
    }

    protected OnEventClickedListener<EVENT> getOnEventClickedListener() {
      return mListener;
    }

    protected Context getContext() {
      return mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Turns the view type back into the constant whose ordinal getItemViewType returned. Both
      // constants are handled, so the null after the switch is reached only for an enum value
      // added later.
      ItemType itemType = ItemType.values()[viewType];
      switch (itemType) {
        case HEADER:
          // The same header layout that createHeaderViewHolder uses, so inline headers and the
          // pinned header look the same.
          View headerView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_header, parent, false);
          return new TextViewHolder(headerView);
        case EVENT_TYPE:
          return createEventViewHolder(parent);
      }
      return null;
    }

    protected abstract RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent);

    public Item<EVENT> getItem(int position) {
      return mItemList.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      Item<EVENT> item = getItem(position);
      switch (item.mType) {
        case HEADER:
          ((TextViewHolder) holder).bind(item.mHeader);
          break;
        case EVENT_TYPE:
          bindViewHolder(holder, item.mEvent);
          break;
      }
    }

    protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, EVENT event);

    @Override
    public int getItemCount() {
      return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
      // Each row's view type comes from its Item, so headers and events get separate holders from
      // the recycler pool.
      return getItem(position).mType.ordinal();
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Receives the header position from getHeaderPosition, so the item here is expected to be a
      // header; an event item would bind null text.
      Item<EVENT> item = getItem(position);
      ((TextViewHolder) holder).bind(item.mHeader);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
      View header = LayoutInflater.from(mContext).inflate(R.layout.list_item_header, parent, false);
      return new TextViewHolder(header);
    }

    @Override
    public int getHeaderPosition(int position) {
      // In the example above, position 2 gives 0 and position 4 gives 3.
      return getItem(position).mHeaderPosition;
    }

    public interface OnEventClickedListener<EVENT> {
      void onClicked(EVENT event);
    }
  }

  public static class Item<EVENT> {
    ItemType mType;
    /**
     * An Integer so that reviewed rows, which have no section, can leave it null.
     */
    Integer mHeaderPosition;
    private String mHeader;
    private EVENT mEvent;

    Item(String header, int headerPosition) {
      mType = ItemType.HEADER;
      mHeader = header;
      mHeaderPosition = headerPosition;
    }

    Item(EVENT event, int headerPosition) {
      mType = ItemType.EVENT_TYPE;
      mEvent = event;
      mHeaderPosition = headerPosition;
    }

    Item(EVENT event) {
      mType = ItemType.EVENT_TYPE;
      mEvent = event;
    }
  }
}
