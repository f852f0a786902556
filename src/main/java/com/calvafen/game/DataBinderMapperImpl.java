/*
 * Maps layout resource ids and root-view tags to the binding classes for this module's five
 * data-bound layouts. A layout id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag must equal the expected
 * "layout/<name>_0" string before the matching Impl is built from the component and view.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a numeric binding variable id into its name. collectDependencies returns the mappers of
 * the libraries this module depends on, so lookups for their layouts can reach them.
 */
package com.calvafen.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvafen.game.databinding.GameActivityGameBindingImpl;
import com.calvafen.game.databinding.GameActivityHelpBindingImpl;
import com.calvafen.game.databinding.GameActivityHomeBindingImpl;
import com.calvafen.game.databinding.GameActivityRecordListBindingImpl;
import com.calvafen.game.databinding.GameItemRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_GAMEACTIVITYGAME = 1;

  private static final int LAYOUT_GAMEACTIVITYHELP = 2;

  private static final int LAYOUT_GAMEACTIVITYHOME = 3;

  private static final int LAYOUT_GAMEACTIVITYRECORDLIST = 4;

  private static final int LAYOUT_GAMEITEMRECORD = 5;

  /**
   * Capacity 5 matches the five entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_game, LAYOUT_GAMEACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_help, LAYOUT_GAMEACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_home, LAYOUT_GAMEACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_record_list, LAYOUT_GAMEACTIVITYRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_record, LAYOUT_GAMEITEMRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gets 0 here and falls through to the null return, which
    // leaves it to the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be checked, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GAMEACTIVITYGAME: {
          // The "_0" suffix selects the only variant this mapper knows for the layout. Any other
          // tag on a known layout is rejected with IllegalArgumentException.
          if("layout/game_activity_game_0".equals(tag)) {
            return new GameActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYHELP: {
          if("layout/game_activity_help_0".equals(tag)) {
            return new GameActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYHOME: {
          if("layout/game_activity_home_0".equals(tag)) {
            return new GameActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYRECORDLIST: {
          if("layout/game_activity_record_list_0".equals(tag)) {
            return new GameActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEITEMRECORD: {
          if("layout/game_item_record_0".equals(tag)) {
            return new GameItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_item_record is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index failure.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers test for 0 rather than
    // for null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside 0 to 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of four dependency mappers is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.calvafen.base.DataBinderMapperImpl());
    result.add(new com.calvafen.mvvmlazy.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0, "_all", is the id that the bindings compare against to mean that every property
     * changed. The other indices name single bindable properties, such as strength, which
     * GameActivityHomeBindingImpl tests.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "currentlevel");
      sKeys.put(2, "enableRefresh");
      sKeys.put(3, "entity");
      sKeys.put(4, "layoutManagerFactory");
      sKeys.put(5, "lineManagerFactory");
      sKeys.put(6, "rewardStrength");
      sKeys.put(7, "strength");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so getLayoutId and
     * getDataBinder agree on which tags are valid.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/game_activity_game_0", com.calvafen.game.R.layout.game_activity_game);
      sKeys.put("layout/game_activity_help_0", com.calvafen.game.R.layout.game_activity_help);
      sKeys.put("layout/game_activity_home_0", com.calvafen.game.R.layout.game_activity_home);
      sKeys.put("layout/game_activity_record_list_0", com.calvafen.game.R.layout.game_activity_record_list);
      sKeys.put("layout/game_item_record_0", com.calvafen.game.R.layout.game_item_record);
    }
  }
}
