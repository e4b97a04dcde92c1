/*
 * Maps this module's four data-bound layouts to their generated binding classes. A layout resource
 * id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small local id. The root view's
 * tag is then checked against the expected "layout/<name>_0" string, and the matching binding is
 * built. getLayoutId runs the reverse direction, from tag to resource id. convertBrIdToString
 * names variable ids from a four-entry table, and collectDependencies lists the two further
 * mappers.
 */
package com.android.module_core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.module_core.databinding.ActivityHtmlBindingImpl;
import com.android.module_core.databinding.ActivityScanBindingImpl;
import com.android.module_core.databinding.LayoutTitleBindingImpl;
import com.android.module_core.databinding.LayoutTitleNotLinerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, which the
   * binders read as "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYHTML = 1;

  private static final int LAYOUT_ACTIVITYSCAN = 2;

  private static final int LAYOUT_LAYOUTTITLE = 3;

  private static final int LAYOUT_LAYOUTTITLENOTLINER = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Filled once at class load; keys are resource ids and values are the local constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_html, LAYOUT_ACTIVITYHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_not_liner, LAYOUT_LAYOUTTITLENOTLINER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_scan maps to 2, so a view tagged "layout/activity_scan_0" yields
    // an ActivityScanBindingImpl. A resource id from another module maps to 0 and falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A tag is required only for this module's layouts; views of other layouts return null
      // without their tag being read.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYHTML: {
          // The tag must equal the string exactly; any other tag is rejected with
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_html_0".equals(tag)) {
            return new ActivityHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_html is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLENOTLINER: {
          if ("layout/layout_title_not_liner_0".equals(tag)) {
            return new LayoutTitleNotLinerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_not_liner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags return 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of the four layouts is built from several root views, so after the tag check this
    // always returns null.
    return null;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "avtBarModel");
      sKeys.put(2, "htmlViewModel");
      sKeys.put(3, "scanViewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Each entry is the inverse of a pair in INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string
      // the binder checks.
      sKeys.put("layout/activity_html_0", com.android.module_core.R.layout.activity_html);
      sKeys.put("layout/activity_scan_0", com.android.module_core.R.layout.activity_scan);
      sKeys.put("layout/layout_title_0", com.android.module_core.R.layout.layout_title);
      sKeys.put("layout/layout_title_not_liner_0", com.android.module_core.R.layout.layout_title_not_liner);
    }

    private InnerLayoutIdLookup() {}
  }
}
