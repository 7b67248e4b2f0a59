/*
 * Maps this module's layout resources to their data binding classes and back. A static table turns
 * each R.layout id into a local number from 1 to 15. getDataBinder switches on that number, checks
 * that the root view's tag reads "layout/<name>_0" and constructs the matching binding.
 * getLayoutId reverses a tag into its R.layout id, and convertBrIdToString turns BR ids into
 * names. The tables in this class, BR, and the tag strings in each case must all list the same
 * layouts and names, while collectDependencies returns the binding library's base adapters mapper
 * as this mapper's one dependency.
 */
package com.teldatia.clinician;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.databinding.BindingPatientBarBindingImpl;
import com.teldatia.clinician.databinding.BindingThrobberBindingImpl;
import com.teldatia.clinician.databinding.BindingToolbarBindingImpl;
import com.teldatia.clinician.databinding.DialogMealExchangeBindingImpl;
import com.teldatia.clinician.databinding.DialogNewCustomExchangeBindingImpl;
import com.teldatia.clinician.databinding.ExchangeTargetsBindingImpl;
import com.teldatia.clinician.databinding.FragmentViewSafetyPlanBindingImpl;
import com.teldatia.clinician.databinding.ListItemAddCustomExchangeBindingImpl;
import com.teldatia.clinician.databinding.ListItemExchangeTargetBindingImpl;
import com.teldatia.clinician.databinding.ListItemExchangeTargetRangeBindingImpl;
import com.teldatia.clinician.databinding.ListItemMealDividerBindingImpl;
import com.teldatia.clinician.databinding.ListItemMealExchangeBindingImpl;
import com.teldatia.clinician.databinding.ListItemMealNameBindingImpl;
import com.teldatia.clinician.databinding.ListItemTotalMealExchangeBindingImpl;
import com.teldatia.clinician.databinding.ViewSafetyPlanContactBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_BINDINGPATIENTBAR = 1;

  private static final int LAYOUT_BINDINGTHROBBER = 2;

  private static final int LAYOUT_BINDINGTOOLBAR = 3;

  private static final int LAYOUT_DIALOGMEALEXCHANGE = 4;

  private static final int LAYOUT_DIALOGNEWCUSTOMEXCHANGE = 5;

  private static final int LAYOUT_EXCHANGETARGETS = 6;

  private static final int LAYOUT_FRAGMENTVIEWSAFETYPLAN = 7;

  private static final int LAYOUT_LISTITEMADDCUSTOMEXCHANGE = 8;

  private static final int LAYOUT_LISTITEMEXCHANGETARGET = 9;

  private static final int LAYOUT_LISTITEMEXCHANGETARGETRANGE = 10;

  private static final int LAYOUT_LISTITEMMEALDIVIDER = 11;

  private static final int LAYOUT_LISTITEMMEALEXCHANGE = 12;

  private static final int LAYOUT_LISTITEMMEALNAME = 13;

  private static final int LAYOUT_LISTITEMTOTALMEALEXCHANGE = 14;

  private static final int LAYOUT_VIEWSAFETYPLANCONTACT = 15;

  /**
   * Keys are R.layout ids, which are arbitrary resource numbers, so they pass through this table
   * before the switch; the table is filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Adding a layout means a new local number, an entry here, a tag in InnerLayoutIdLookup and a
    // case in getDataBinder. The table is sized for 15 entries, but SparseIntArray grows past
    // that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_patient_bar, LAYOUT_BINDINGPATIENTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_throbber, LAYOUT_BINDINGTHROBBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_toolbar, LAYOUT_BINDINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_meal_exchange, LAYOUT_DIALOGMEALEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_custom_exchange, LAYOUT_DIALOGNEWCUSTOMEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exchange_targets, LAYOUT_EXCHANGETARGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_safety_plan, LAYOUT_FRAGMENTVIEWSAFETYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_add_custom_exchange, LAYOUT_LISTITEMADDCUSTOMEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_exchange_target, LAYOUT_LISTITEMEXCHANGETARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_exchange_target_range, LAYOUT_LISTITEMEXCHANGETARGETRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_meal_divider, LAYOUT_LISTITEMMEALDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_meal_exchange, LAYOUT_LISTITEMMEALEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_meal_name, LAYOUT_LISTITEMMEALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_total_meal_exchange, LAYOUT_LISTITEMTOTALMEALEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_safety_plan_contact, LAYOUT_VIEWSAFETYPLANCONTACT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // There is one dependency, the base adapters mapper from the binding library, so the list is
    // sized for one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for a BR id, for example 13 gives "name"; SparseArray.get yields null for
    // ids outside 0 to 23.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a layout whose root is a single view. For example,
   * R.layout.binding_toolbar maps to local 3, and the view's tag must equal
   * "layout/binding_toolbar_0" or an IllegalArgumentException reports the tag it got. A layout
   * missing from the table skips all checks and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before the switch, instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BINDINGPATIENTBAR: {
          // The constant comes first in equals, so a tag of another type just fails to match and
          // leads to the exception below.
          if ("layout/binding_patient_bar_0".equals(tag)) {
            return new BindingPatientBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_patient_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGTHROBBER: {
          if ("layout/binding_throbber_0".equals(tag)) {
            return new BindingThrobberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_throbber is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGTOOLBAR: {
          if ("layout/binding_toolbar_0".equals(tag)) {
            return new BindingToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for binding_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEALEXCHANGE: {
          if ("layout/dialog_meal_exchange_0".equals(tag)) {
            return new DialogMealExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_meal_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWCUSTOMEXCHANGE: {
          if ("layout/dialog_new_custom_exchange_0".equals(tag)) {
            return new DialogNewCustomExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_custom_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCHANGETARGETS: {
          if ("layout/exchange_targets_0".equals(tag)) {
            return new ExchangeTargetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exchange_targets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWSAFETYPLAN: {
          if ("layout/fragment_view_safety_plan_0".equals(tag)) {
            return new FragmentViewSafetyPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_safety_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDCUSTOMEXCHANGE: {
          if ("layout/list_item_add_custom_exchange_0".equals(tag)) {
            return new ListItemAddCustomExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_add_custom_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXCHANGETARGET: {
          if ("layout/list_item_exchange_target_0".equals(tag)) {
            return new ListItemExchangeTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_exchange_target is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXCHANGETARGETRANGE: {
          if ("layout/list_item_exchange_target_range_0".equals(tag)) {
            return new ListItemExchangeTargetRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_exchange_target_range is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEALDIVIDER: {
          if ("layout/list_item_meal_divider_0".equals(tag)) {
            return new ListItemMealDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_meal_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEALEXCHANGE: {
          if ("layout/list_item_meal_exchange_0".equals(tag)) {
            return new ListItemMealExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_meal_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEALNAME: {
          if ("layout/list_item_meal_name_0".equals(tag)) {
            return new ListItemMealNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_meal_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOTALMEALEXCHANGE: {
          if ("layout/list_item_total_meal_exchange_0".equals(tag)) {
            return new ListItemTotalMealExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_total_meal_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSAFETYPLANCONTACT: {
          if ("layout/view_safety_plan_contact_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single root is wrapped in a
            // one-element array; the array overload of getDataBinder below builds the same binding
            // from several views.
            return new ViewSafetyPlanContactBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_safety_plan_contact is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP; every known layout either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Turns a tag back into its R.layout id using InnerLayoutIdLookup, whose keys are the same
   * strings getDataBinder checks. A null or unknown tag gives 0; for example,
   * "layout/exchange_targets_0" gives R.layout.exchange_targets.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so the missing case becomes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts whose binding spans several root views; the tag is read from the first
   * view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Same null-tag rule as the single-view method, applied to the first view.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only view_safety_plan_contact has a case here; any other known layout with a valid tag
        // leaves the switch and returns null.
        case  LAYOUT_VIEWSAFETYPLANCONTACT: {
          if ("layout/view_safety_plan_contact_0".equals(tag)) {
            return new ViewSafetyPlanContactBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_safety_plan_contact is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when the layout is not in this module's table.
    return null;
  }

  /**
   * Static nested holders are initialized on first use, so these tables are built only when a
   * lookup first needs them. Capacity 24 fits ids 0 through 23, the same pairs BR declares.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "allowHalfIncrements");
      sKeys.put(2, "config");
      sKeys.put(3, "configHandler");
      sKeys.put(4, "contact");
      sKeys.put(5, "customHandler");
      sKeys.put(6, "enabled");
      sKeys.put(7, "eventListener");
      sKeys.put(8, "exchange");
      sKeys.put(9, "exchangeList");
      sKeys.put(10, "fluidChange");
      sKeys.put(11, "fluidUnits");
      sKeys.put(12, "mealExchangeTargets");
      sKeys.put(13, "name");
      sKeys.put(14, "number");
      sKeys.put(15, "showCall");
      sKeys.put(16, "showMessage");
      sKeys.put(17, "stringUtil");
      sKeys.put(18, "target");
      sKeys.put(19, "targetMax");
      sKeys.put(20, "targetMin");
      sKeys.put(21, "typeDailyGoal");
      sKeys.put(22, "useRange");
      sKeys.put(23, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each tag maps to its R.layout id, and the 15
   * entries must match the 15 layouts in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 15 matches the number of tagged layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/binding_patient_bar_0", R.layout.binding_patient_bar);
      sKeys.put("layout/binding_throbber_0", R.layout.binding_throbber);
      sKeys.put("layout/binding_toolbar_0", R.layout.binding_toolbar);
      sKeys.put("layout/dialog_meal_exchange_0", R.layout.dialog_meal_exchange);
      sKeys.put("layout/dialog_new_custom_exchange_0", R.layout.dialog_new_custom_exchange);
      sKeys.put("layout/exchange_targets_0", R.layout.exchange_targets);
      sKeys.put("layout/fragment_view_safety_plan_0", R.layout.fragment_view_safety_plan);
      sKeys.put("layout/list_item_add_custom_exchange_0", R.layout.list_item_add_custom_exchange);
      sKeys.put("layout/list_item_exchange_target_0", R.layout.list_item_exchange_target);
      sKeys.put("layout/list_item_exchange_target_range_0", R.layout.list_item_exchange_target_range);
      sKeys.put("layout/list_item_meal_divider_0", R.layout.list_item_meal_divider);
      sKeys.put("layout/list_item_meal_exchange_0", R.layout.list_item_meal_exchange);
      sKeys.put("layout/list_item_meal_name_0", R.layout.list_item_meal_name);
      sKeys.put("layout/list_item_total_meal_exchange_0", R.layout.list_item_total_meal_exchange);
      sKeys.put("layout/view_safety_plan_contact_0", R.layout.view_safety_plan_contact);
    }
  }
}
