/*
 * Maps layout resource ids to view-binding objects for the data binding framework. A static table
 * turns each known R.layout id into a case number from 1 to 14. The view overload of getDataBinder
 * switches on that number, then reads the root view's tag to choose and construct the binding
 * class, so a layout's default and sw600dp variants can map to different classes.
 * collectDependencies returns a list holding the androidx base adapters mapper. The table is
 * filled once, in a static initializer, before either method can read it.
 */
package com.seltavik.ld.lang;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.lang.russian.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CategoryItemBinding;
import app.binding.NavDrawerBinding;
import app.binding.PurchaseItemBindingImpl;
import app.binding.InAppBinding;
import app.binding.HomeActivityBinding;
import app.binding.LoginBinding;
import app.binding.LoginSeparatorBinding;
import app.binding.CategoryDrawerBinding;
import app.binding.RecyclerAdBinding;
import app.binding.FabDrawerBinding;
import app.binding.DrawerNavBinding;
import app.binding.LessonWordsBinding;
import app.binding.LessonWordsSyncBinding;
import app.binding.LinkAccountBinding;
import app.binding.PurchaseBinding;
import app.binding.NewTempSubActivityUpgradeLanguageBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are case numbers for the switch in getDataBinder.
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here. The constructor argument only sets the initial capacity.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    // Each value here must match a case label in getDataBinder. Adding a layout means adding both
    // a put here and a matching case.
    layoutIds.put(R.layout.activity_game, 1);
    layoutIds.put(R.layout.activity_home, 2);
    layoutIds.put(R.layout.activity_home_login, 3);
    layoutIds.put(R.layout.activity_potpurri, 4);
    layoutIds.put(R.layout.activity_sentence_category, 5);
    layoutIds.put(R.layout.activity_single_tab, 6);
    layoutIds.put(R.layout.activity_staples, 7);
    layoutIds.put(R.layout.activity_words, 8);
    layoutIds.put(R.layout.dialog_firebase_link_account_temp, 9);
    layoutIds.put(R.layout.new_sub_activity_upgrade_language, 10);
    layoutIds.put(R.layout.new_temp_new_sub_activity_upgrade_language, 11);
    layoutIds.put(R.layout.sentence_category_item_box, 12);
    layoutIds.put(R.layout.sub_activity_upgrade_cardview, 13);
    layoutIds.put(R.layout.temp_new_sub_activity_upgrade_language, 14);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list holds one dependency, the base adapters mapper from androidx data binding, so the
    // returned list has exactly one element.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 and skips straight to the final return of null, without
    // reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and file, so it tells which variant of the layout was
      // inflated. A missing tag fails fast here instead of falling through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The sw600dp and default variants of activity_game both build the same binding class.
          if ("layout-sw600dp/activity_game_0".equals(tag)) {
            return new NavDrawerBinding(view);
          }
          if ("layout/activity_game_0".equals(tag)) {
            return new NavDrawerBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout-sw600dp/activity_home_0".equals(tag)) {
            return new HomeActivityBinding(view);
          }
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeActivityBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  3: {
          // For this layout the variants differ: the sw600dp tag builds LoginSeparatorBinding and
          // the default tag builds LoginBinding.
          if ("layout-sw600dp/activity_home_login_0".equals(tag)) {
            return new LoginSeparatorBinding(view);
          }
          if ("layout/activity_home_login_0".equals(tag)) {
            return new LoginBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_home_login is invalid. Received: " + tag);
        }
        case  4: {
          // Only a default-folder tag is accepted, so an sw600dp tag for this layout reaches the
          // IllegalArgumentException.
          if ("layout/activity_potpurri_0".equals(tag)) {
            return new CategoryDrawerBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_potpurri is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_sentence_category_0".equals(tag)) {
            return new RecyclerAdBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_sentence_category is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_single_tab_0".equals(tag)) {
            return new FabDrawerBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_single_tab is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout-sw600dp/activity_staples_0".equals(tag)) {
            return new DrawerNavBinding(view);
          }
          if ("layout/activity_staples_0".equals(tag)) {
            return new DrawerNavBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_staples is invalid. Received: " + tag);
        }
        case  8: {
          // Example: a view inflated from layout/activity_words carries the tag
          // "layout/activity_words_0" and gets LessonWordsBinding, while
          // "layout-sw600dp/activity_words_0" gets LessonWordsSyncBinding.
          if ("layout/activity_words_0".equals(tag)) {
            return new LessonWordsBinding(view);
          }
          if ("layout-sw600dp/activity_words_0".equals(tag)) {
            return new LessonWordsSyncBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_words is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_firebase_link_account_temp_0".equals(tag)) {
            return new LinkAccountBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_firebase_link_account_temp is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/new_sub_activity_upgrade_language_0".equals(tag)) {
            return new PurchaseBinding(view);
          }
          throw new IllegalArgumentException("The tag for new_sub_activity_upgrade_language is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/new_temp_new_sub_activity_upgrade_language_0".equals(tag)) {
            return new NewTempSubActivityUpgradeLanguageBinding(view);
          }
          throw new IllegalArgumentException("The tag for new_temp_new_sub_activity_upgrade_language is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/sentence_category_item_box_0".equals(tag)) {
            return new CategoryItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for sentence_category_item_box is invalid. Received: " + tag);
        }
        case  13: {
          // Both variants of sub_activity_upgrade_cardview build PurchaseItemBindingImpl, just as
          // case 14 builds InAppBinding for both of its variants.
          if ("layout-sw600dp/sub_activity_upgrade_cardview_0".equals(tag)) {
            return new PurchaseItemBindingImpl(view);
          }
          if ("layout/sub_activity_upgrade_cardview_0".equals(tag)) {
            return new PurchaseItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for sub_activity_upgrade_cardview is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout-sw600dp/temp_new_sub_activity_upgrade_language_0".equals(tag)) {
            return new InAppBinding(view);
          }
          if ("layout/temp_new_sub_activity_upgrade_language_0".equals(tag)) {
            return new InAppBinding(view);
          }
          throw new IllegalArgumentException("The tag for temp_new_sub_activity_upgrade_language is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is absent from layoutIds, because every known id
    // either returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before layoutIds is consulted, so the views[0] access below is
    // always in range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only for a known layout. A null tag throws;
      // otherwise the method goes on to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
