/*
 * Maps Android layout resource ids and layout tags to the generated data-binding classes for nine
 * layouts. getDataBinder first turns a resource id into a small private constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout before
 * constructing the binding. getLayoutId works the other way, from tag to resource id, and
 * convertBrIdToString turns binding variable ids back into names through InnerBrLookup.
 * collectDependencies adds the data-binding library's base adapters mapper.
 */
package com.solmevio.navixy.gpstracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmevio.navixy.gpstracker.databinding.ActivityWelcomeBindingImpl;
import com.solmevio.navixy.gpstracker.databinding.AradLoginPageBindingImpl;
import com.solmevio.navixy.gpstracker.databinding.FragmentAlarmsBindingImpl;
import com.solmevio.navixy.gpstracker.databinding.FragmentFolder2BindingImpl;
import com.solmevio.navixy.gpstracker.databinding.FragmentHome2BindingImpl;
import com.solmevio.navixy.gpstracker.databinding.FragmentTotalAlarmsBindingImpl;
import com.solmevio.navixy.gpstracker.databinding.SlidingMusicPanelLayout2BindingImpl;
import com.solmevio.navixy.gpstracker.databinding.SlidingMusicPanelLayout3BindingImpl;
import com.solmevio.navixy.gpstracker.databinding.VerifyPhoneNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper接口定义了布局id和ViewDataBinding的关系，
 * 定义了获取对应布局的ViewDataBinding的相关方法，提前定义好layoutId
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private constants start at 1 so that 0, which SparseIntArray.get returns for a missing
   * key, can mean the layout is not one of these nine.
   */
  private static final int LAYOUT_ACTIVITYWELCOME = 1;

  private static final int LAYOUT_ARADLOGINPAGE = 2;

  private static final int LAYOUT_FRAGMENTALARMS = 3;

  private static final int LAYOUT_FRAGMENTFOLDER2 = 4;

  private static final int LAYOUT_FRAGMENTHOME2 = 5;

  private static final int LAYOUT_FRAGMENTTOTALALARMS = 6;

  private static final int LAYOUT_SLIDINGMUSICPANELLAYOUT2 = 7;

  private static final int LAYOUT_SLIDINGMUSICPANELLAYOUT3 = 8;

  private static final int LAYOUT_VERIFYPHONENUMBER = 9;

  /**
   * 预存所有布局id和LAYOUT_XXXX对应
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // The capacity of 9 matches these nine entries. Adding a bound layout needs a new constant, an
    // entry here, a switch case and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arad_login_page, LAYOUT_ARADLOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarms, LAYOUT_FRAGMENTALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder2, LAYOUT_FRAGMENTFOLDER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_total_alarms, LAYOUT_FRAGMENTTOTALALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sliding_music_panel_layout2, LAYOUT_SLIDINGMUSICPANELLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sliding_music_panel_layout3, LAYOUT_SLIDINGMUSICPANELLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_phone_number, LAYOUT_VERIFYPHONENUMBER);
  }

  /**
   * 根据传入的layoutId返回对应的ViewDataBinding
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId); // 首先根据layoutId找到当前布局对应的LAYOUT_XXXX
    // Any id outside the lookup gives 0, skips this block and reaches the final null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views from other layouts are never required
      // to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.fragment_alarms maps to 3, so the root tag must equal
      // "layout/fragment_alarms_0". Any other non-null tag throws IllegalArgumentException with
      // the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);  // 如果当前触发的布局和我们传入的布局一致，通过component和view获取ViewDataBinding
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ARADLOGINPAGE: {
          if ("layout/arad_login_page_0".equals(tag)) {
            return new AradLoginPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arad_login_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMS: {
          if ("layout/fragment_alarms_0".equals(tag)) {
            return new FragmentAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDER2: {
          if ("layout/fragment_folder2_0".equals(tag)) {
            return new FragmentFolder2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME2: {
          if ("layout/fragment_home2_0".equals(tag)) {
            return new FragmentHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOTALALARMS: {
          if ("layout/fragment_total_alarms_0".equals(tag)) {
            return new FragmentTotalAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_total_alarms is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDINGMUSICPANELLAYOUT2: {
          if ("layout/sliding_music_panel_layout2_0".equals(tag)) {
            return new SlidingMusicPanelLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sliding_music_panel_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDINGMUSICPANELLAYOUT3: {
          if ("layout/sliding_music_panel_layout3_0".equals(tag)) {
            return new SlidingMusicPanelLayout3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sliding_music_panel_layout3 is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFYPHONENUMBER: {
          if ("layout/verify_phone_number_0".equals(tag)) {
            return new VerifyPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_phone_number is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the lookup. Each known id either returns a binding or throws,
    // and the lookup values 1 to 9 are all handled by the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag throws; otherwise
      // the method goes on to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers read 0 as no
    // match.
    if (tag == null) {
      return 0;
    }
    // The Integer is tested before unboxing to avoid a NullPointerException on a miss. For
    // example, "layout/fragment_home2_0" gives R.layout.fragment_home2.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1. An id of 1 gives "vm", matching
    // BR.vm.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data-binding library's base adapters mapper is returned as this mapper's only
    // dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * 这个static内部类的map中有预存的所有dataBing的layoutId 和对应的R.layout.XXX
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tags that getDataBinder compares against, so each string here must
     * match its switch case exactly or getLayoutId and getDataBinder will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_welcome_0", com.solmevio.navixy.gpstracker.R.layout.activity_welcome);
      sKeys.put("layout/arad_login_page_0", com.solmevio.navixy.gpstracker.R.layout.arad_login_page);
      sKeys.put("layout/fragment_alarms_0", com.solmevio.navixy.gpstracker.R.layout.fragment_alarms);
      sKeys.put("layout/fragment_folder2_0", com.solmevio.navixy.gpstracker.R.layout.fragment_folder2);
      sKeys.put("layout/fragment_home2_0", com.solmevio.navixy.gpstracker.R.layout.fragment_home2);
      sKeys.put("layout/fragment_total_alarms_0", com.solmevio.navixy.gpstracker.R.layout.fragment_total_alarms);
      sKeys.put("layout/sliding_music_panel_layout2_0", com.solmevio.navixy.gpstracker.R.layout.sliding_music_panel_layout2);
      sKeys.put("layout/sliding_music_panel_layout3_0", com.solmevio.navixy.gpstracker.R.layout.sliding_music_panel_layout3);
      sKeys.put("layout/verify_phone_number_0", com.solmevio.navixy.gpstracker.R.layout.verify_phone_number);
    }
  }

  /**
   * The reverse of BR: each index is a binding variable id and each value is that variable's name,
   * sized for its two entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }
}
