/*
 * Shows a patient's places to avoid either as a reorderable vertical list or as a map with markers
 * and a horizontal card strip, switched by a radio group. onCreate reads the places and the
 * starting mode from the arguments, and onViewCreated wires both panes over the same ArrayList.
 * Because of that shared list, a drag-reorder in the list also changes the order the card strip
 * and its snap-to-marker panning use. Edits, additions and finished reorders go to the host
 * activity through PlacesToAvoidEventListener. updateVisibility picks which views show from
 * whether the list is empty and from mShowList.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentPlacesToAvoidListBinding;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.util.HorizontalCardHelper;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderDoneListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;

public class PlacesToAvoidListFragment extends Fragment {
  /**
   * Padding in pixels passed to newLatLngBounds so markers on the edge of the bounds are not drawn
   * against the map border.
   */
  private static final int MAP_PADDING_PX = 100;
  /**
   * Argument keys are package-private so code in this package can build the fragment's Bundle.
   */
  static final String PLACES_TO_AVOID_ARG = "places";
  static final String SHOW_LIST_ARG = "show_list";

  private ArrayList<PlaceToAvoid> mPlacesToAvoid;
  /**
   * List mode unless SHOW_LIST_ARG says otherwise; the radio group flips it, and it is unboxed in
   * isListShowing and updateVisibility.
   */
  private Boolean mShowList = true;
  private ListPlacesAdapter mAdapter;
  /**
   * Kept across view recreations: onViewCreated only creates and commits a new SupportMapFragment
   * while this is null.
   */
  protected SupportMapFragment mapFragment;
  /**
   * Set only in onAttach when the attaching context implements the interface; otherwise it stays
   * null.
   */
  private PlacesToAvoidEventListener mEventListener;
  private FragmentPlacesToAvoidListBinding binding;
  /**
   * Created in onCreate because onCreateOptionsMenu, onOptionsItemSelected and onViewCreated all
   * call it.
   */
  private ReorderHelper mReorderHelper;

  public boolean isListShowing() { return mShowList;  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof PlacesToAvoidEventListener) {
      mEventListener = (PlacesToAvoidEventListener) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Missing arguments or a missing key leave the list null; the null check below replaces it
    // with an empty list, so later isEmpty and size calls never see null.
    if (getArguments() != null && getArguments().containsKey(PLACES_TO_AVOID_ARG)) {
      mPlacesToAvoid = getArguments().getParcelableArrayList(PLACES_TO_AVOID_ARG);
    }

    if (getArguments() != null && getArguments().containsKey(SHOW_LIST_ARG)) {
      mShowList = getArguments().getBoolean(SHOW_LIST_ARG);
    }

    if (mPlacesToAvoid == null) {
      mPlacesToAvoid = new ArrayList<>();
    }

    // The options menu and toolbar are set up only when at least one place exists, so an empty
    // screen offers no reorder action.
    if (!mPlacesToAvoid.isEmpty()) {
      setHasOptionsMenu(true);
      setMenuVisibility(true);
      ContextUtil.findRRNoDrawActivity(getContext()).setupToolbar();
    }

    mReorderHelper = new ReorderHelper();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Reorder menu items are inflated only for a non-empty list, matching the check in onCreate.
    if (!mPlacesToAvoid.isEmpty()) {
      mReorderHelper.inflateMenuItems(menu, inflater);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentPlacesToAvoidListBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu selection goes to the reorder helper, and its result is returned as whether the
    // item was consumed.
    return mReorderHelper.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The starting pane, or the empty text, is shown from the arguments before any listener is
    // attached.
    updateVisibility();

    // The listener is cleared before check() so restoring the saved choice does not fire
    // onCheckedChanged and call enableReorder; the real listener is installed afterwards.
    binding.listMapSelector.setOnCheckedChangeListener(null);
    binding.listMapSelector.check(mShowList ? R.id.list_button : R.id.map_button);
    binding.listMapSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.list_button) {
          mShowList = true;
          // Reorder is enabled only while the list is visible, since the map pane has no draggable
          // rows.
          mReorderHelper.enableReorder(true);
          updateVisibility();
        } else if (checkedId == R.id.map_button) {
          mShowList = false;
          mReorderHelper.enableReorder(false);
          updateVisibility();
        }
      }
    });

    // List View
    binding.listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    Drawable divider = getResources().getDrawable(R.drawable.grey_line);
    binding.listRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));
    // The list adapter gets the fragment's own ArrayList instance, so swaps made while dragging
    // change mPlacesToAvoid directly.
    mAdapter = new ListPlacesAdapter(getContext(), mPlacesToAvoid, new OnClickPlaceListener() {
      @Override public void onPlaceClicked(PlaceToAvoid placeToAvoid) {
        mEventListener.editPlace(placeToAvoid);
        setMenuVisibility(false);  // Don't allow reorder UI if selecting an item
      }
    }, mReorderHelper);
    binding.listRecyclerView.setAdapter(mAdapter);
    // The helper is given both the adapter and the RecyclerView; when a reorder finishes, the
    // listener hands the list to the host for saving.
    mReorderHelper.setAdapter(this.mAdapter);
    mReorderHelper.attachRecyclerView(binding.listRecyclerView);
    mReorderHelper.setOnReorderDoneListener(new OnReorderDoneListener() {
      @Override public void reorderDone() {
        // getPlacesList returns the shared list, which by now holds the swapped order.
        PlacesToAvoidListFragment.this.mEventListener.savePlacesOrder(
            PlacesToAvoidListFragment.this.mAdapter.getPlacesList()
        );
      }
    });

    // Map View
    if (mapFragment == null) {
      // The map is added as a child fragment into the map_fragment container, once per fragment
      // instance.
      mapFragment = SupportMapFragment.newInstance();
      getChildFragmentManager().beginTransaction().replace(R.id.map_fragment, mapFragment).commit();
    }

    // Markers and camera are set only when places exist; LatLngBounds.Builder.build throws when no
    // point was included, so this check also guards that call.
    if (mPlacesToAvoid != null && !mPlacesToAvoid.isEmpty()) {
      mapFragment.getMapAsync(new OnMapReadyCallback() {
        @Override public void onMapReady(GoogleMap googleMap) {
          // The my-location layer is turned on only if fine location permission is already
          // granted; no permission is requested here.
          boolean hasLocationPermission =
              ContextCompat.checkSelfPermission(
                  PlacesToAvoidListFragment.this.getContext(),
                  Manifest.permission.ACCESS_FINE_LOCATION) ==
                  PackageManager.PERMISSION_GRANTED;
          if (hasLocationPermission) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
          }

          // Center, zoom around map markers
          LatLngBounds.Builder centerBoundsBuilder = new LatLngBounds.Builder();
          // Each place becomes one marker titled with its name, and its position widens the bounds
          // the camera will fit.
          for (PlaceToAvoid placeToAvoid : mPlacesToAvoid) {
            MarkerOptions options = new MarkerOptions()
                .position(new LatLng(placeToAvoid.coordinates.latitude, placeToAvoid.coordinates.longitude))
                .title(placeToAvoid.name);
            centerBoundsBuilder.include(options.getPosition());
            googleMap.addMarker(options);
          }
          // Compute map center/zoom from the bounds of all markers
          final CameraUpdate cu =
              CameraUpdateFactory.newLatLngBounds(centerBoundsBuilder.build(), MAP_PADDING_PX);
          // newLatLngBounds with padding needs the map to have a size, so the camera move waits
          // for onMapLoaded instead of running straight away in onMapReady.
          googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override public void onMapLoaded() {
              googleMap.animateCamera(cu);
            }
          });
        }
      });
    }

    // Below map view
    binding.mapRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    // The card strip under the map uses a MapPlacesAdapter over the same list; a card tap opens
    // editing but, unlike a list tap, leaves menu visibility unchanged.
    binding.mapRecyclerView.setAdapter(
        new MapPlacesAdapter(getContext(), mPlacesToAvoid,
            new OnClickPlaceListener() {
              @Override public void onPlaceClicked(PlaceToAvoid placeToAvoid) {
                mEventListener.editPlace(placeToAvoid);
              }
            }));
    // The strip's height is only known after layout. Once it is non-zero, the map's bottom padding
    // is set to it, so centring and fitting happen in the visible area above the cards; a 300 px
    // strip gives 300 px of bottom padding.
    binding.mapRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // Only do this once, then remove listener
        final int recyclerViewHeight = binding.mapRecyclerView.getHeight();
        // Short-circuit when not ready
        if (recyclerViewHeight == 0) return;
        mapFragment.getMapAsync(new OnMapReadyCallback() {
          @Override public void onMapReady(GoogleMap map) {
            // Recenter map so focus is before recyclerview
            map.setPadding(0, 0, 0, recyclerViewHeight);
          }
        });
        // Removal happens only after a non-zero height was seen, so an early zero-height layout
        // pass keeps the listener for the next pass.
        binding.mapRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
    // Pan map to place when paging recyclerview
    PagerSnapHelper helper = new PagerSnapHelper();
    helper.attachToRecyclerView(binding.mapRecyclerView);
    binding.mapRecyclerView.addOnScrollListener(new HorizontalCardHelper.SnapRecyclerViewScrollListener(helper, new HorizontalCardHelper.SnapChangedListener() {
      @Override public void onSnapChanged(View snapView, int position) {
        centerMapMarker(mPlacesToAvoid.get(position));
      }
    }));

    // Adding also goes to the host and hides the menu, like tapping a list row.
    binding.addButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mEventListener.addPlace();
        setMenuVisibility(false);  // Don't allow reorder UI if selecting an item
      }
    });
  }

  /**
   * Covers three states: an empty list shows only the empty text; otherwise the selector shows
   * with either the list or the map holder, chosen by mShowList. The add button's visibility is
   * never changed here.
   */
  private void updateVisibility() {
    if (mPlacesToAvoid.isEmpty()) {

      binding.emptyText.setVisibility(View.VISIBLE);
      binding.listMapSelector.setVisibility(View.GONE);
      binding.listRecyclerView.setVisibility(View.GONE);
      binding.mapHolder.setVisibility(View.GONE);

    } else if (mShowList) {

      binding.emptyText.setVisibility(View.GONE);
      binding.listMapSelector.setVisibility(View.VISIBLE);
      binding.listRecyclerView.setVisibility(View.VISIBLE);
      binding.mapHolder.setVisibility(View.GONE);

    } else {

      binding.emptyText.setVisibility(View.GONE);
      binding.listMapSelector.setVisibility(View.VISIBLE);
      binding.listRecyclerView.setVisibility(View.GONE);
      binding.mapHolder.setVisibility(View.VISIBLE);

    }

  }

  /**
   * newLatLng moves only the centre and keeps the current zoom; going through getMapAsync defers
   * the move until the map is ready.
   */
  private void centerMapMarker(PlaceToAvoid placeToAvoid) {
    LatLng location = new LatLng(placeToAvoid.coordinates.latitude, placeToAvoid.coordinates.longitude);
    final CameraUpdate cu = CameraUpdateFactory.newLatLng(location);
    mapFragment.getMapAsync(new OnMapReadyCallback() {
      @Override public void onMapReady(GoogleMap map) {
        map.animateCamera(cu);
      }
    });
  }

  /**
   * Lets both adapters report the tapped place back to the fragment.
   */
  private interface OnClickPlaceListener {
    void onPlaceClicked(PlaceToAvoid placeToAvoid);
  }

  /**
   * Base adapter for both the list view and the map cards
   */
  private abstract static class PlacesAdapter extends RecyclerView.Adapter<PlaceViewHolder> {
    private Context mContext;
    /**
     * Holds the list reference the fragment passed in, so getItem and getItemCount follow any
     * reordering done on that list.
     */
    private ArrayList<PlaceToAvoid> mPlaces;
    private OnClickPlaceListener mOnClickPlaceListener;

    PlacesAdapter(Context context, ArrayList<PlaceToAvoid> places, OnClickPlaceListener onClickPlaceListener) {
      mContext = context;
      mPlaces = places;
      mOnClickPlaceListener = onClickPlaceListener;
    }
    protected Context getContext() {
      return mContext;
    }
    public PlaceToAvoid getItem(int position) {
      return mPlaces.get(position);
    }
    @Override public int getItemCount() {
      return mPlaces.size();
    }
    OnClickPlaceListener getOnClickPlaceListener() {
      return mOnClickPlaceListener;
    }
  }

  /**
   * Implements ItemReorderAdapter so the reorder helper can move rows and switch reorder mode on
   * this adapter.
   */
  private static class ListPlacesAdapter extends PlacesAdapter implements ItemReorderAdapter {
    private boolean mIsReorderMode = false;
    /**
     * Points at the same list as the base class's mPlaces; getPlacesList returns it for saving.
     */
    private ArrayList<PlaceToAvoid> mPlacesToAvoid;
    private ReorderHelper mHelper;

    ArrayList<PlaceToAvoid> getPlacesList() {
      return mPlacesToAvoid;
    }

    ListPlacesAdapter(Context context, ArrayList<PlaceToAvoid> places, OnClickPlaceListener onClickPlaceListener, ReorderHelper helper) {
      super(context, places, onClickPlaceListener);
      mPlacesToAvoid = places;
      mHelper = helper;
    }

    /**
     * Swaps the two positions in the shared list, then notifies a move so the row animates without
     * a full rebind. For example, [A, B, C] moved from 0 to 1 becomes [B, A, C].
     */
    @Override public void onItemMove(int fromPosition, int toPosition) {
      Collections.swap(mPlacesToAvoid, fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Every row is rebound so each holder receives the new reorder flag.
     */
    @Override public void setReorderMode(boolean isReorderMode) {
      mIsReorderMode = isReorderMode;
      notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceViewHolder holder, int position) {
      final PlaceToAvoid placeToAvoid = getItem(position);

      // The cast holds because onCreateViewHolder in this adapter only creates ListPlaceViewHolder
      // instances.
      ListPlaceViewHolder listPlaceViewHolder = (ListPlaceViewHolder) holder;
      listPlaceViewHolder.bind(placeToAvoid, mIsReorderMode, new View.OnClickListener() {
        @Override public void onClick(View v) {
          getOnClickPlaceListener().onPlaceClicked(placeToAvoid);
        }
      });
    }

    @Override
    @NonNull
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(getContext())
          .inflate(R.layout.list_item_multiline_text_with_reorder, parent, false);
      // The holder gets the reorder helper as well as the context and view.
      return new ListPlaceViewHolder(getContext(), itemView, mHelper);
    }

  }

  private static class MapPlacesAdapter extends PlacesAdapter {
    private DisplayMetrics displayMetrics;

    MapPlacesAdapter(Context context, ArrayList<PlaceToAvoid> places, OnClickPlaceListener onClickPlaceListener) {
      super(context, places, onClickPlaceListener);
      // Display metrics are read once at construction and reused for every card's layout params.
      displayMetrics = getContext().getResources().getDisplayMetrics();
    }
    @Override
    public void onBindViewHolder(@NonNull PlaceViewHolder holder, int position) {
      final PlaceToAvoid placeToAvoid = getItem(position);
      holder.bind(placeToAvoid);
      holder.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getOnClickPlaceListener().onPlaceClicked(placeToAvoid);
        }
      });

      // Index 0 is FIRST, the last index is LAST, and the rest are MIDDLE. With three places that
      // gives 0 FIRST, 1 MIDDLE, 2 LAST. A single place is both first and last and resolves to
      // FIRST, because that test comes first.
      HorizontalCardHelper.CardPosition cardPosition =
          position == 0
              ? HorizontalCardHelper.CardPosition.FIRST
              : (position == getItemCount() - 1
                ? HorizontalCardHelper.CardPosition.LAST
                : HorizontalCardHelper.CardPosition.MIDDLE);
      // Layout params are set on every bind because a recycled view may last have held a different
      // position.
      holder.itemView.setLayoutParams(HorizontalCardHelper.getLayoutParamsForCard(cardPosition, displayMetrics));
    }

    @NonNull
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(getContext())
          .inflate(R.layout.list_item_place_card, parent, false);
      return new MapPlaceViewHolder(getContext(), itemView);
    }

  }

}
