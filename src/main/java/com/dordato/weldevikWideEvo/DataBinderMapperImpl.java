/*
 * Maps Android layout resource ids to the generated ViewDataBinding subclasses for this app's
 * layouts, on behalf of the androidx data binding runtime. A static initializer fills layoutIds,
 * turning each R.layout id into a small internal id. The single-view getDataBinder looks up the
 * requested id, checks that the root view's tag names the same layout, and builds the matching
 * binding class inside one switch case. collectDependencies returns the library's base-adapters
 * mapper as this mapper's dependency. Layouts missing from layoutIds give null, and the multi-root
 * overload only checks that the first view has a tag before returning null.
 */
package com.dordato.weldevikWideEvo;

import android.util.SparseIntArray;
import android.view.View;

import text.StringFormatter;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.TextOnlyBinding;
import app.binding.NotificationListBinding;
import app.binding.FavoriteListBinding;
import app.binding.ImageEditBinding;
import app.binding.BackupErrorBinding;
import app.binding.WebViewBinding;
import app.binding.DorreMexBinding;
import app.binding.DataRestoreBinding;
import app.binding.ConfirmDialogBinding;
import app.binding.PrintHistoryBinding;
import app.binding.InstagramGalleryBinding;
import app.binding.BackupProgressBinding;
import app.binding.LoaderBinding;
import app.binding.PrintPreviewBinding;
import app.binding.DorreMexBinding2;
import app.binding.BluetoothGuideBinding;
import app.binding.CardSelectionBinding;
import app.binding.PrivacyPolicyBinding;
import app.binding.BluetoothSettingsBinding;
import app.binding.TermsBinding;
import app.binding.DialogBinding;
import app.binding.WebPageBinding;
import app.binding.CameraHomeBinding;
import app.binding.WebViewCardBinding;
import app.binding.BackgroundEditBinding;
import app.binding.QrScannerBinding;
import app.binding.EditImageBinding;
import app.binding.HomeScreenBinding;
import app.binding.ColorPickerBinding2;
import app.binding.QrBackupBinding;
import app.binding.QrRestoreBinding;
import app.binding.WalkThroughBinding;
import app.binding.GridColorPickerBinding;
import app.binding.RegionSelectionBinding;
import app.binding.ViewPagerScreenBinding;
import app.binding.AutoCompleteListBinding;
import app.binding.ImageEditBinding2;
import app.binding.RadioTitleBinding;
import app.binding.FilterBinding;
import app.binding.RegisterCardBinding;
import app.binding.ImageQualityModeBinding;
import app.binding.CameraScreenBinding;
import app.binding.QualitySelectionBinding;
import app.binding.EffectPagerBinding;
import app.binding.DorreMexBinding3;
import app.binding.RestoreProgressBinding;
import app.binding.LogCollectionBinding;
import app.binding.ToggleBinding;
import app.binding.SettingsBinding;
import app.binding.NotificationItemBinding;
import app.binding.GalleryBinding;
import app.binding.TextDecorationBinding;
import app.binding.ColorPickerBinding;
import app.binding.ImageCardBinding;
import app.binding.ItemCarouselBinding;
import app.binding.FilmSettingsBinding;
import app.binding.DorreMexCardBinding;
import app.binding.PowerStatusDialogBinding;
import app.binding.WorkNameBinding;
import app.binding.FavoriteDialogBinding;
import app.binding.CameraConnectBinding;
import app.binding.ImagePreviewBinding;
import app.binding.DetailInfoBinding;
import app.binding.SerialNumberBinding;
import app.binding.TextDecorationBinding2;
import app.binding.CameraEffectCardBinding;
import app.binding.LayoutTextDecorationNormalBinding;
import app.binding.LayoutTextDecorationRightBinding;
import app.binding.CardTemplateBinding;
import app.binding.TopBarBinding;
import app.binding.BluetoothConnectionBinding;
import app.binding.EffectSettingsBinding;
import app.binding.NotificationBinding;
import app.binding.SliderIconsBinding;
import app.binding.SnsShareSheetBinding;
import app.binding.SnsShareBinding;
import app.binding.TitleBarBinding;
import app.binding.TopAnimationBinding;
import app.binding.MessageDialogBinding;
import app.binding.TransferProgressBinding;

/**
 * Holds no instance state: layoutIds is static and filled once, and both getDataBinder overloads
 * only read it, so every instance behaves the same. Each layout is described in four places that
 * must agree: its id constant, its put in the static block, its case label, and the tag literal in
 * that case. The tag literal is "layout/" plus the resource name plus "_0", and it must match the
 * tag on the root view passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Internal ids the layout resources are mapped to.
  private static final int LAYOUT_ACTIVITYBACKGROUNDIMAGEEDIT = 1;
  /**
   * Internal ids run from 1 to 80 with no gaps and no zero, because 0 is what layoutIds.get
   * returns for an unknown layout. Each id must be unique. Each must also have a put in the static
   * block and a case in getDataBinder; missing either one makes that layout resolve to null.
   */
  private static final int LAYOUT_ACTIVITYBACKUPANDRESTORESETTING = 2;
  /**
   * Only the values of these constants matter at run time, because the switch in getDataBinder
   * branches on them. They are compile-time constants, so they can serve as case labels, and two
   * constants with the same value would be rejected by the compiler as duplicate labels.
   */
  private static final int LAYOUT_ACTIVITYBACKUPSCREEN = 3;
  private static final int LAYOUT_ACTIVITYBLUETOOTHGUIDANCE = 4;
  private static final int LAYOUT_ACTIVITYBLUETOOTHSETTINGS = 5;
  private static final int LAYOUT_ACTIVITYDEVICEINFO = 6;
  private static final int LAYOUT_ACTIVITYDIRECTPRINT = 7;
  private static final int LAYOUT_ACTIVITYDISPLAYQR = 8;
  private static final int LAYOUT_ACTIVITYFAVORITESREGISTRATION = 9;
  private static final int LAYOUT_ACTIVITYIMAGEFILTERLIST = 10;
  private static final int LAYOUT_ACTIVITYIMAGEQUALITYMODE = 11;
  private static final int LAYOUT_ACTIVITYLOGCOLLECTIONSETTINGS = 12;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 13;
  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 14;
  private static final int LAYOUT_ACTIVITYOSS = 15;
  private static final int LAYOUT_ACTIVITYPRINTHISTORY = 16;
  private static final int LAYOUT_ACTIVITYPRINTHISTORYDETAIL = 17;
  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 18;
  private static final int LAYOUT_ACTIVITYPRIVACYPOLICYSETTINGS = 19;
  private static final int LAYOUT_ACTIVITYREADQR = 20;
  private static final int LAYOUT_ACTIVITYREADQROPTIONS = 21;
  private static final int LAYOUT_ACTIVITYREGIONSELECTION = 22;
  private static final int LAYOUT_ACTIVITYREGIONSETTINGS = 23;
  private static final int LAYOUT_ACTIVITYREMOTESHOOT = 24;
  private static final int LAYOUT_ACTIVITYRESTORESCREEN = 25;
  private static final int LAYOUT_ACTIVITYSETTINGS = 26;
  private static final int LAYOUT_ACTIVITYSETTINGSFAVORITE = 27;
  private static final int LAYOUT_ACTIVITYSNSGALLERY = 28;
  private static final int LAYOUT_ACTIVITYSNSIMAGEDETAIL = 29;
  private static final int LAYOUT_ACTIVITYSNSUSERPROFILE = 30;
  private static final int LAYOUT_ACTIVITYTERMSOFUSAGE = 31;
  private static final int LAYOUT_ACTIVITYTERMSOFUSESETTINGS = 32;
  private static final int LAYOUT_ACTIVITYTOPSCREENNEW = 33;
  private static final int LAYOUT_ACTIVITYWALKTHROUGHSCREEN = 34;
  private static final int LAYOUT_AUTOCOMPLETEBACKGROUNDLAYOUT = 35;
  private static final int LAYOUT_BOOTMSHEETADDTOFAV = 36;
  private static final int LAYOUT_CAROUSELLAYOUT = 37;
  private static final int LAYOUT_CUSTOMLIVEVIEWSWITCHVIEW = 38;
  private static final int LAYOUT_CUSTOMTABTITLE = 39;
  private static final int LAYOUT_DIALOGBACKUPSUCCESSERRORSREEN = 40;
  private static final int LAYOUT_DIALOGINSTAXUPGUIDANCE = 41;
  private static final int LAYOUT_DIALOGPROCESSINGLAYOUT = 42;
  private static final int LAYOUT_DIALOGSELECTBACKGROUNDIMAGE = 43;
  private static final int LAYOUT_DIALOGTRANSFERPERMISSION = 44;
  private static final int LAYOUT_FRAGMENTBGSELECTABLE = 45;
  private static final int LAYOUT_FRAGMENTCOLORPICKER = 46;
  private static final int LAYOUT_FRAGMENTGRIDCOLORPICKER = 47;
  private static final int LAYOUT_FRAGMENTIMAGEEDITFILTER = 48;
  private static final int LAYOUT_FRAGMENTQUALITYMODEBOTTOMSHEET = 49;
  private static final int LAYOUT_FRAGMENTSNSGALLERY = 50;
  private static final int LAYOUT_FRAGMENTSNSUSERGALLERY = 51;
  private static final int LAYOUT_FRAGMENTTEXTDECORATION = 52;
  private static final int LAYOUT_FRAGMENTWHEELCOLORPICKER = 53;
  private static final int LAYOUT_INSTAXWIDECARDLITELAYOUT = 54;
  private static final int LAYOUT_ITEMCAROUSEL = 55;
  private static final int LAYOUT_ITEMFAVSETTINGS = 56;
  private static final int LAYOUT_ITEMSNSGALLERYPOSTCARDNEW = 57;
  private static final int LAYOUT_LAYOUTBTCONNECTIONHELPDIALOG = 58;
  private static final int LAYOUT_LAYOUTDIALOGEDITNAME = 59;
  private static final int LAYOUT_LAYOUTDIALOGFAVORITENAMEEDIT = 60;
  private static final int LAYOUT_LAYOUTENTERSERIALNUMBER = 61;
  private static final int LAYOUT_LAYOUTIMAGEQUALITYSELECTION = 62;
  private static final int LAYOUT_LAYOUTPRINTINFO = 63;
  private static final int LAYOUT_LAYOUTSERIALIDINSTRUCTIONS = 64;
  private static final int LAYOUT_LAYOUTTEXTDECORATIONHOLDER = 65;
  private static final int LAYOUT_LAYOUTTEXTDECORATIONLEFT = 66;
  private static final int LAYOUT_LAYOUTTEXTDECORATIONNORMAL = 67;
  private static final int LAYOUT_LAYOUTTEXTDECORATIONRIGHT = 68;
  private static final int LAYOUT_LAYOUTTEXTDECORATIONUP = 69;
  private static final int LAYOUT_LAYOUTTOPBAR = 70;
  private static final int LAYOUT_SINGLECAMERABTLIST = 71;
  private static final int LAYOUT_SINGLEFAVORITELIST = 72;
  private static final int LAYOUT_SINGLENOTIFICATIONLIST = 73;
  private static final int LAYOUT_SLIDERLAYOUT = 74;
  private static final int LAYOUT_SNSSHARECONSENTDIALOG = 75;
  private static final int LAYOUT_SNSSHAREDIALOG = 76;
  private static final int LAYOUT_TITLEAREA = 77;
  private static final int LAYOUT_TOPNAVIGATIONANIMATIONDIALOG = 78;
  private static final int LAYOUT_TRANSFERNOTCOMPLETEDDIALOG = 79;
  /**
   * The highest id, 80, equals both the number of puts and the capacity given to layoutIds. A
   * further layout would take id 81 and would need its own put and its own case in getDataBinder.
   */
  private static final int LAYOUT_TRANSFERPROGRESSDIALOG = 80;

  /**
   * The capacity of 80 matches the number of puts below, so filling the array needs no resize;
   * extra entries would still fit because the array grows. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so the order of the puts has no effect on lookups. The map is
   * filled once, in the static initializer, before getDataBinder can run.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(80);

  static {
    // Keys are resource ids from R.layout, which the build assigns and which lie far apart. A
    // SparseIntArray holds them without an array sized to the largest id. The values are the dense
    // internal ids that the switch in getDataBinder branches on.
    layoutIds.put(R.layout.activity_background_image_edit, LAYOUT_ACTIVITYBACKGROUNDIMAGEEDIT);
    layoutIds.put(R.layout.activity_backup_and_restore_setting, LAYOUT_ACTIVITYBACKUPANDRESTORESETTING);
    layoutIds.put(R.layout.activity_backup_screen, LAYOUT_ACTIVITYBACKUPSCREEN);
    layoutIds.put(R.layout.activity_bluetooth_guidance, LAYOUT_ACTIVITYBLUETOOTHGUIDANCE);
    layoutIds.put(R.layout.activity_bluetooth_settings, LAYOUT_ACTIVITYBLUETOOTHSETTINGS);
    layoutIds.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    layoutIds.put(R.layout.activity_direct_print, LAYOUT_ACTIVITYDIRECTPRINT);
    layoutIds.put(R.layout.activity_display_qr, LAYOUT_ACTIVITYDISPLAYQR);
    layoutIds.put(R.layout.activity_favorites_registration, LAYOUT_ACTIVITYFAVORITESREGISTRATION);
    layoutIds.put(R.layout.activity_image_filter_list, LAYOUT_ACTIVITYIMAGEFILTERLIST);
    layoutIds.put(R.layout.activity_image_quality_mode, LAYOUT_ACTIVITYIMAGEQUALITYMODE);
    layoutIds.put(R.layout.activity_log_collection_settings, LAYOUT_ACTIVITYLOGCOLLECTIONSETTINGS);
    layoutIds.put(R.layout.activity_notification_detail, LAYOUT_ACTIVITYNOTIFICATIONDETAIL);
    layoutIds.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    layoutIds.put(R.layout.activity_oss, LAYOUT_ACTIVITYOSS);
    layoutIds.put(R.layout.activity_print_history, LAYOUT_ACTIVITYPRINTHISTORY);
    layoutIds.put(R.layout.activity_print_history_detail, LAYOUT_ACTIVITYPRINTHISTORYDETAIL);
    layoutIds.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    layoutIds.put(R.layout.activity_privacy_policy_settings, LAYOUT_ACTIVITYPRIVACYPOLICYSETTINGS);
    layoutIds.put(R.layout.activity_read_qr, LAYOUT_ACTIVITYREADQR);
    layoutIds.put(R.layout.activity_read_qr_options, LAYOUT_ACTIVITYREADQROPTIONS);
    layoutIds.put(R.layout.activity_region_selection, LAYOUT_ACTIVITYREGIONSELECTION);
    layoutIds.put(R.layout.activity_region_settings, LAYOUT_ACTIVITYREGIONSETTINGS);
    layoutIds.put(R.layout.activity_remote_shoot, LAYOUT_ACTIVITYREMOTESHOOT);
    layoutIds.put(R.layout.activity_restore_screen, LAYOUT_ACTIVITYRESTORESCREEN);
    // Worked example: getDataBinder(component, view, R.layout.activity_settings) reads 26 here,
    // enters case LAYOUT_ACTIVITYSETTINGS, and returns a SettingsBinding when the view's tag is
    // "layout/activity_settings_0".
    layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    layoutIds.put(R.layout.activity_settings_favorite, LAYOUT_ACTIVITYSETTINGSFAVORITE);
    layoutIds.put(R.layout.activity_sns_gallery, LAYOUT_ACTIVITYSNSGALLERY);
    layoutIds.put(R.layout.activity_sns_image_detail, LAYOUT_ACTIVITYSNSIMAGEDETAIL);
    layoutIds.put(R.layout.activity_sns_user_profile, LAYOUT_ACTIVITYSNSUSERPROFILE);
    layoutIds.put(R.layout.activity_terms_of_usage, LAYOUT_ACTIVITYTERMSOFUSAGE);
    layoutIds.put(R.layout.activity_terms_of_use_settings, LAYOUT_ACTIVITYTERMSOFUSESETTINGS);
    layoutIds.put(R.layout.activity_top_screen_new, LAYOUT_ACTIVITYTOPSCREENNEW);
    layoutIds.put(R.layout.activity_walk_through_screen, LAYOUT_ACTIVITYWALKTHROUGHSCREEN);
    layoutIds.put(R.layout.autocomplete_background_layout, LAYOUT_AUTOCOMPLETEBACKGROUNDLAYOUT);
    layoutIds.put(R.layout.bootmsheet_add_to_fav, LAYOUT_BOOTMSHEETADDTOFAV);
    layoutIds.put(R.layout.carousel_layout, LAYOUT_CAROUSELLAYOUT);
    layoutIds.put(R.layout.custom_live_view_switch_view, LAYOUT_CUSTOMLIVEVIEWSWITCHVIEW);
    layoutIds.put(R.layout.custom_tab_title, LAYOUT_CUSTOMTABTITLE);
    layoutIds.put(R.layout.dialog_backup_success_error_sreen, LAYOUT_DIALOGBACKUPSUCCESSERRORSREEN);
    // This constant's name is spelled differently from the resource, but only its value 41 counts.
    // Case 41 below checks the tag "layout/dialog_weldevik_up_guidance_0", which matches this same
    // resource, so the pairing holds.
    layoutIds.put(R.layout.dialog_weldevik_up_guidance, LAYOUT_DIALOGINSTAXUPGUIDANCE);
    layoutIds.put(R.layout.dialog_processing_layout, LAYOUT_DIALOGPROCESSINGLAYOUT);
    layoutIds.put(R.layout.dialog_select_background_image, LAYOUT_DIALOGSELECTBACKGROUNDIMAGE);
    layoutIds.put(R.layout.dialog_transfer_permission, LAYOUT_DIALOGTRANSFERPERMISSION);
    layoutIds.put(R.layout.fragment_bg_selectable, LAYOUT_FRAGMENTBGSELECTABLE);
    layoutIds.put(R.layout.fragment_color_picker, LAYOUT_FRAGMENTCOLORPICKER);
    layoutIds.put(R.layout.fragment_grid_color_picker, LAYOUT_FRAGMENTGRIDCOLORPICKER);
    layoutIds.put(R.layout.fragment_image_edit_filter, LAYOUT_FRAGMENTIMAGEEDITFILTER);
    layoutIds.put(R.layout.fragment_quality_mode_bottom_sheet, LAYOUT_FRAGMENTQUALITYMODEBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_sns_gallery, LAYOUT_FRAGMENTSNSGALLERY);
    layoutIds.put(R.layout.fragment_sns_user_gallery, LAYOUT_FRAGMENTSNSUSERGALLERY);
    layoutIds.put(R.layout.fragment_text_decoration, LAYOUT_FRAGMENTTEXTDECORATION);
    layoutIds.put(R.layout.fragment_wheel_color_picker, LAYOUT_FRAGMENTWHEELCOLORPICKER);
    // Like id 41, the constant's spelling and the resource name differ here. Id 54 leads to the
    // case that checks "layout/weldevik_wide_card_lite_layout_0" and builds ImageCardBinding.
    layoutIds.put(R.layout.weldevik_wide_card_lite_layout, LAYOUT_INSTAXWIDECARDLITELAYOUT);
    layoutIds.put(R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    layoutIds.put(R.layout.item_fav_settings, LAYOUT_ITEMFAVSETTINGS);
    layoutIds.put(R.layout.item_sns_gallery_postcard_new, LAYOUT_ITEMSNSGALLERYPOSTCARDNEW);
    layoutIds.put(R.layout.layout_bt_connection_help_dialog, LAYOUT_LAYOUTBTCONNECTIONHELPDIALOG);
    layoutIds.put(R.layout.layout_dialog_edit_name, LAYOUT_LAYOUTDIALOGEDITNAME);
    layoutIds.put(R.layout.layout_dialog_favorite_name_edit, LAYOUT_LAYOUTDIALOGFAVORITENAMEEDIT);
    layoutIds.put(R.layout.layout_enter_serial_number, LAYOUT_LAYOUTENTERSERIALNUMBER);
    layoutIds.put(R.layout.layout_image_quality_selection, LAYOUT_LAYOUTIMAGEQUALITYSELECTION);
    layoutIds.put(R.layout.layout_print_info, LAYOUT_LAYOUTPRINTINFO);
    layoutIds.put(R.layout.layout_serial_id_instructions, LAYOUT_LAYOUTSERIALIDINSTRUCTIONS);
    layoutIds.put(R.layout.layout_text_decoration_holder, LAYOUT_LAYOUTTEXTDECORATIONHOLDER);
    layoutIds.put(R.layout.layout_text_decoration_left, LAYOUT_LAYOUTTEXTDECORATIONLEFT);
    layoutIds.put(R.layout.layout_text_decoration_normal, LAYOUT_LAYOUTTEXTDECORATIONNORMAL);
    layoutIds.put(R.layout.layout_text_decoration_right, LAYOUT_LAYOUTTEXTDECORATIONRIGHT);
    layoutIds.put(R.layout.layout_text_decoration_up, LAYOUT_LAYOUTTEXTDECORATIONUP);
    layoutIds.put(R.layout.layout_top_bar, LAYOUT_LAYOUTTOPBAR);
    layoutIds.put(R.layout.single_camera_bt_list, LAYOUT_SINGLECAMERABTLIST);
    layoutIds.put(R.layout.single_favorite_list, LAYOUT_SINGLEFAVORITELIST);
    layoutIds.put(R.layout.single_notification_list, LAYOUT_SINGLENOTIFICATIONLIST);
    layoutIds.put(R.layout.slider_layout, LAYOUT_SLIDERLAYOUT);
    layoutIds.put(R.layout.sns_share_consent_dialog, LAYOUT_SNSSHARECONSENTDIALOG);
    layoutIds.put(R.layout.sns_share_dialog, LAYOUT_SNSSHAREDIALOG);
    layoutIds.put(R.layout.title_area, LAYOUT_TITLEAREA);
    layoutIds.put(R.layout.top_navigation_animation_dialog, LAYOUT_TOPNAVIGATIONANIMATIONDIALOG);
    layoutIds.put(R.layout.transfer_not_completed_dialog, LAYOUT_TRANSFERNOTCOMPLETEDDIALOG);
    // If a resource id were put twice, SparseIntArray would keep the later value. That layout
    // would then reach the later id's case, whose tag check would reject the layout's own tag with
    // IllegalArgumentException.
    layoutIds.put(R.layout.transfer_progress_dialog, LAYOUT_TRANSFERPROGRESSDIALOG);
  }

  /**
   * Builds a new one-element list holding a new base-adapters mapper from the data binding library
   * on every call. Nothing is cached, so callers that keep the result get their own copy.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single add below; adding a second dependency only grows the
    // list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because it has the same simple name as this class, and importing it
    // would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves in two steps: resource id to internal id through layoutIds, then internal id to a
   * binding class through the switch. The view's tag must name the same layout. Possible results:
   * null for an unregistered layoutId; RuntimeException for a registered one whose view has no
   * tag; IllegalArgumentException for a tag with the wrong text or type; otherwise a new binding
   * built on view. The component argument is not read here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layoutId that the static block did not put yields 0. The method then skips all tag work
    // and falls through to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Checked before view is touched, so an unregistered layoutId returns null even when view is
    // null or has no tag.
    if(localizedLayoutId > 0) {
      // Read once and shared by the null check and whichever case runs. A null view combined with
      // a registered layoutId throws NullPointerException at this call.
      final Object tag = view.getTag();
      // A missing tag gets a plain RuntimeException. A tag that is present but names another
      // layout gets IllegalArgumentException instead, so the two failures carry different
      // exception types.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids 1 to 80 each have a case here, and every case either returns or throws. Since
      // layoutIds holds only those values and the check above excludes 0, control never leaves the
      // switch without a result.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKGROUNDIMAGEEDIT: {
          // The literal is the receiver of equals, so a tag that is not a String simply compares
          // false and falls through to the throw instead of failing a cast. Every case below
          // follows this same compare, return or throw shape.
          if ("layout/activity_background_image_edit_0".equals(tag)) {
            // ImageEditBinding serves activity_background_image_edit, while ImageEditBinding2
            // serves fragment_image_edit_filter. Binding class names are not derived from layout
            // names, so a layout's binding can be found only by reading its case.
            return new ImageEditBinding(view);
          }
          // The received tag is passed into the message so the wrong value shows in the exception.
          // For example, "layout/activity_background_image_edit_1", or the tag of any other
          // layout, ends here.
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_background_image_edit is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBACKUPANDRESTORESETTING: {
          if ("layout/activity_backup_and_restore_setting_0".equals(tag)) {
            // Worked example for id 2: the tag "layout/activity_backup_and_restore_setting_0"
            // yields a DataRestoreBinding. The tag "layout/activity_backup_screen_0", which is
            // valid for id 3, throws here, because each case accepts exactly one string.
            return new DataRestoreBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_backup_and_restore_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBACKUPSCREEN: {
          if ("layout/activity_backup_screen_0".equals(tag)) {
            return new BackupProgressBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_backup_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBLUETOOTHGUIDANCE: {
          if ("layout/activity_bluetooth_guidance_0".equals(tag)) {
            return new BluetoothGuideBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_bluetooth_guidance is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBLUETOOTHSETTINGS: {
          if ("layout/activity_bluetooth_settings_0".equals(tag)) {
            return new BluetoothSettingsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_bluetooth_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_device_info_0".equals(tag)) {
            // Id 6, activity_device_info, builds CameraHomeBinding. When renaming either the
            // resource or the class, the tag literal, the message text and this constructor call
            // must be changed together.
            return new CameraHomeBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_device_info is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDIRECTPRINT: {
          if ("layout/activity_direct_print_0".equals(tag)) {
            return new EditImageBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_direct_print is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDISPLAYQR: {
          if ("layout/activity_display_qr_0".equals(tag)) {
            return new QrRestoreBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_display_qr is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFAVORITESREGISTRATION: {
          if ("layout/activity_favorites_registration_0".equals(tag)) {
            return new ViewPagerScreenBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_favorites_registration is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIMAGEFILTERLIST: {
          if ("layout/activity_image_filter_list_0".equals(tag)) {
            return new FilterBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_image_filter_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIMAGEQUALITYMODE: {
          if ("layout/activity_image_quality_mode_0".equals(tag)) {
            return new QualitySelectionBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_image_quality_mode is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLOGCOLLECTIONSETTINGS: {
          if ("layout/activity_log_collection_settings_0".equals(tag)) {
            return new LogCollectionBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_log_collection_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONDETAIL: {
          if ("layout/activity_notification_detail_0".equals(tag)) {
            return new NotificationItemBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_notification_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
          if ("layout/activity_notification_list_0".equals(tag)) {
            return new NotificationListBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_notification_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYOSS: {
          if ("layout/activity_oss_0".equals(tag)) {
            // activity_oss builds WebViewBinding, while ids 19 and 32 build WebPageBinding and
            // WebViewCardBinding. These three similarly named classes are not interchangeable
            // between cases.
            return new WebViewBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_oss is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPRINTHISTORY: {
          if ("layout/activity_print_history_0".equals(tag)) {
            return new PrintHistoryBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_print_history is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPRINTHISTORYDETAIL: {
          if ("layout/activity_print_history_detail_0".equals(tag)) {
            return new PrintPreviewBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_print_history_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_privacy_policy is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICYSETTINGS: {
          if ("layout/activity_privacy_policy_settings_0".equals(tag)) {
            return new WebPageBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_privacy_policy_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREADQR: {
          if ("layout/activity_read_qr_0".equals(tag)) {
            return new QrScannerBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_read_qr is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREADQROPTIONS: {
          if ("layout/activity_read_qr_options_0".equals(tag)) {
            // activity_read_qr_options builds QrBackupBinding, and id 8, activity_display_qr,
            // builds QrRestoreBinding. Each class is tied to its case by the tag check, not by any
            // matching of names.
            return new QrBackupBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_read_qr_options is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREGIONSELECTION: {
          if ("layout/activity_region_selection_0".equals(tag)) {
            return new RegionSelectionBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_region_selection is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREGIONSETTINGS: {
          if ("layout/activity_region_settings_0".equals(tag)) {
            return new RadioTitleBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_region_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREMOTESHOOT: {
          if ("layout/activity_remote_shoot_0".equals(tag)) {
            return new CameraScreenBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_remote_shoot is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRESTORESCREEN: {
          if ("layout/activity_restore_screen_0".equals(tag)) {
            return new RestoreProgressBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_restore_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSETTINGSFAVORITE: {
          if ("layout/activity_settings_favorite_0".equals(tag)) {
            return new FavoriteListBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_settings_favorite is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSNSGALLERY: {
          if ("layout/activity_sns_gallery_0".equals(tag)) {
            // DorreMexBinding, DorreMexBinding2 and DorreMexBinding3 go to three different
            // layouts, ids 28, 30 and 50. Each suffix must stay with its own case, because the tag
            // check pins every class to exactly one layout.
            return new DorreMexBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_sns_gallery is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSNSIMAGEDETAIL: {
          if ("layout/activity_sns_image_detail_0".equals(tag)) {
            return new InstagramGalleryBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_sns_image_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSNSUSERPROFILE: {
          if ("layout/activity_sns_user_profile_0".equals(tag)) {
            // Id 30 pairs activity_sns_user_profile with DorreMexBinding2. A tag for
            // activity_sns_gallery arriving here throws, even though that tag builds the related
            // DorreMexBinding in case 28.
            return new DorreMexBinding2(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_sns_user_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTERMSOFUSAGE: {
          if ("layout/activity_terms_of_usage_0".equals(tag)) {
            return new TermsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_terms_of_usage is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTERMSOFUSESETTINGS: {
          if ("layout/activity_terms_of_use_settings_0".equals(tag)) {
            return new WebViewCardBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_terms_of_use_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTOPSCREENNEW: {
          if ("layout/activity_top_screen_new_0".equals(tag)) {
            return new HomeScreenBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_top_screen_new is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWALKTHROUGHSCREEN: {
          if ("layout/activity_walk_through_screen_0".equals(tag)) {
            return new WalkThroughBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for activity_walk_through_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_AUTOCOMPLETEBACKGROUNDLAYOUT: {
          if ("layout/autocomplete_background_layout_0".equals(tag)) {
            return new AutoCompleteListBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for autocomplete_background_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BOOTMSHEETADDTOFAV: {
          if ("layout/bootmsheet_add_to_fav_0".equals(tag)) {
            return new RegisterCardBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for bootmsheet_add_to_fav is invalid. Received: ", tag));
        }
        case  LAYOUT_CAROUSELLAYOUT: {
          if ("layout/carousel_layout_0".equals(tag)) {
            return new EffectPagerBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for carousel_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMLIVEVIEWSWITCHVIEW: {
          if ("layout/custom_live_view_switch_view_0".equals(tag)) {
            return new ToggleBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for custom_live_view_switch_view is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMTABTITLE: {
          if ("layout/custom_tab_title_0".equals(tag)) {
            // custom_tab_title, id 39, builds TextOnlyBinding. Its tag literal follows the same
            // "layout/" prefix and "_0" suffix rule as the activity layouts above.
            return new TextOnlyBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for custom_tab_title is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGBACKUPSUCCESSERRORSREEN: {
          if ("layout/dialog_backup_success_error_sreen_0".equals(tag)) {
            return new BackupErrorBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for dialog_backup_success_error_sreen is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGINSTAXUPGUIDANCE: {
          if ("layout/dialog_weldevik_up_guidance_0".equals(tag)) {
            // Id 41 is reached from the put for dialog_weldevik_up_guidance and builds
            // ConfirmDialogBinding once the tag matches that resource name.
            return new ConfirmDialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for dialog_weldevik_up_guidance is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGPROCESSINGLAYOUT: {
          if ("layout/dialog_processing_layout_0".equals(tag)) {
            return new LoaderBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for dialog_processing_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSELECTBACKGROUNDIMAGE: {
          if ("layout/dialog_select_background_image_0".equals(tag)) {
            return new CardSelectionBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for dialog_select_background_image is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGTRANSFERPERMISSION: {
          if ("layout/dialog_transfer_permission_0".equals(tag)) {
            return new DialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for dialog_transfer_permission is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBGSELECTABLE: {
          if ("layout/fragment_bg_selectable_0".equals(tag)) {
            return new BackgroundEditBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_bg_selectable is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOLORPICKER: {
          if ("layout/fragment_color_picker_0".equals(tag)) {
            // fragment_color_picker builds ColorPickerBinding2, while fragment_wheel_color_picker
            // at id 53 builds ColorPickerBinding. The numeric suffix does not follow the order of
            // the ids.
            return new ColorPickerBinding2(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_color_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTGRIDCOLORPICKER: {
          if ("layout/fragment_grid_color_picker_0".equals(tag)) {
            return new GridColorPickerBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_grid_color_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTIMAGEEDITFILTER: {
          if ("layout/fragment_image_edit_filter_0".equals(tag)) {
            return new ImageEditBinding2(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_image_edit_filter is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTQUALITYMODEBOTTOMSHEET: {
          if ("layout/fragment_quality_mode_bottom_sheet_0".equals(tag)) {
            return new ImageQualityModeBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_quality_mode_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSNSGALLERY: {
          if ("layout/fragment_sns_gallery_0".equals(tag)) {
            return new DorreMexBinding3(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_sns_gallery is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSNSUSERGALLERY: {
          if ("layout/fragment_sns_user_gallery_0".equals(tag)) {
            return new GalleryBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_sns_user_gallery is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTEXTDECORATION: {
          if ("layout/fragment_text_decoration_0".equals(tag)) {
            // fragment_text_decoration builds TextDecorationBinding, and
            // layout_text_decoration_holder at id 65 builds TextDecorationBinding2. Each tag check
            // is specific to its own resource, so a holder tag arriving here throws.
            return new TextDecorationBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_text_decoration is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWHEELCOLORPICKER: {
          if ("layout/fragment_wheel_color_picker_0".equals(tag)) {
            return new ColorPickerBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for fragment_wheel_color_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_INSTAXWIDECARDLITELAYOUT: {
          if ("layout/weldevik_wide_card_lite_layout_0".equals(tag)) {
            return new ImageCardBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for weldevik_wide_card_lite_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCAROUSEL: {
          if ("layout/item_carousel_0".equals(tag)) {
            return new ItemCarouselBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for item_carousel is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMFAVSETTINGS: {
          if ("layout/item_fav_settings_0".equals(tag)) {
            return new FilmSettingsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for item_fav_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSNSGALLERYPOSTCARDNEW: {
          if ("layout/item_sns_gallery_postcard_new_0".equals(tag)) {
            return new DorreMexCardBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for item_sns_gallery_postcard_new is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTBTCONNECTIONHELPDIALOG: {
          if ("layout/layout_bt_connection_help_dialog_0".equals(tag)) {
            return new PowerStatusDialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_bt_connection_help_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDIALOGEDITNAME: {
          if ("layout/layout_dialog_edit_name_0".equals(tag)) {
            return new WorkNameBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_dialog_edit_name is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDIALOGFAVORITENAMEEDIT: {
          if ("layout/layout_dialog_favorite_name_edit_0".equals(tag)) {
            return new FavoriteDialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_dialog_favorite_name_edit is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTENTERSERIALNUMBER: {
          if ("layout/layout_enter_serial_number_0".equals(tag)) {
            return new CameraConnectBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_enter_serial_number is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTIMAGEQUALITYSELECTION: {
          if ("layout/layout_image_quality_selection_0".equals(tag)) {
            return new ImagePreviewBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_image_quality_selection is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTPRINTINFO: {
          if ("layout/layout_print_info_0".equals(tag)) {
            return new DetailInfoBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_print_info is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSERIALIDINSTRUCTIONS: {
          if ("layout/layout_serial_id_instructions_0".equals(tag)) {
            return new SerialNumberBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_serial_id_instructions is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTEXTDECORATIONHOLDER: {
          if ("layout/layout_text_decoration_holder_0".equals(tag)) {
            return new TextDecorationBinding2(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_text_decoration_holder is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTEXTDECORATIONLEFT: {
          if ("layout/layout_text_decoration_left_0".equals(tag)) {
            // Of the four text decoration variants, ids 66 to 69, normal and right build classes
            // named after the layout. Left builds CameraEffectCardBinding and up builds
            // CardTemplateBinding, so each of the four cases constructs a different class.
            return new CameraEffectCardBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_text_decoration_left is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTEXTDECORATIONNORMAL: {
          if ("layout/layout_text_decoration_normal_0".equals(tag)) {
            return new LayoutTextDecorationNormalBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_text_decoration_normal is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTEXTDECORATIONRIGHT: {
          if ("layout/layout_text_decoration_right_0".equals(tag)) {
            return new LayoutTextDecorationRightBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_text_decoration_right is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTEXTDECORATIONUP: {
          if ("layout/layout_text_decoration_up_0".equals(tag)) {
            return new CardTemplateBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_text_decoration_up is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTOPBAR: {
          if ("layout/layout_top_bar_0".equals(tag)) {
            return new TopBarBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for layout_top_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_SINGLECAMERABTLIST: {
          if ("layout/single_camera_bt_list_0".equals(tag)) {
            // The three single_* list layouts, ids 71 to 73, build BluetoothConnectionBinding,
            // EffectSettingsBinding and NotificationBinding in that order.
            return new BluetoothConnectionBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for single_camera_bt_list is invalid. Received: ", tag));
        }
        case  LAYOUT_SINGLEFAVORITELIST: {
          if ("layout/single_favorite_list_0".equals(tag)) {
            return new EffectSettingsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for single_favorite_list is invalid. Received: ", tag));
        }
        case  LAYOUT_SINGLENOTIFICATIONLIST: {
          if ("layout/single_notification_list_0".equals(tag)) {
            return new NotificationBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for single_notification_list is invalid. Received: ", tag));
        }
        case  LAYOUT_SLIDERLAYOUT: {
          if ("layout/slider_layout_0".equals(tag)) {
            return new SliderIconsBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for slider_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_SNSSHARECONSENTDIALOG: {
          if ("layout/sns_share_consent_dialog_0".equals(tag)) {
            // sns_share_consent_dialog builds SnsShareSheetBinding, and sns_share_dialog at id 76
            // builds SnsShareBinding. The two tags differ only in "_consent", and each is accepted
            // only in its own case.
            return new SnsShareSheetBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for sns_share_consent_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_SNSSHAREDIALOG: {
          if ("layout/sns_share_dialog_0".equals(tag)) {
            return new SnsShareBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for sns_share_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_TITLEAREA: {
          if ("layout/title_area_0".equals(tag)) {
            return new TitleBarBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for title_area is invalid. Received: ", tag));
        }
        case  LAYOUT_TOPNAVIGATIONANIMATIONDIALOG: {
          if ("layout/top_navigation_animation_dialog_0".equals(tag)) {
            return new TopAnimationBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for top_navigation_animation_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_TRANSFERNOTCOMPLETEDDIALOG: {
          if ("layout/transfer_not_completed_dialog_0".equals(tag)) {
            return new MessageDialogBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for transfer_not_completed_dialog is invalid. Received: ", tag));
        }
        case  LAYOUT_TRANSFERPROGRESSDIALOG: {
          if ("layout/transfer_progress_dialog_0".equals(tag)) {
            // Id 80 is the last case. A layout added after it needs a case of the same shape, with
            // its tag literal ending in "_0".
            return new TransferProgressBinding(view);
          }
          throw new IllegalArgumentException(StringFormatter.concat("The tag for transfer_progress_dialog is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds.get returned 0, that is, for a layoutId not put in the static
    // block. Every registered id returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. An empty array returns null before any lookup, and a null array
   * throws on views.length. For a known layout only the first view's tag is read, and a missing
   * tag there throws. Every path that does not throw ends in return null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view getDataBinder; 0 means the layout is not registered in layoutIds, and the tag is then
    // never read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 is in range because the empty array already returned above. The other elements of
      // views are never read, so their tags may be anything.
      final Object tag = views[0].getTag();
      // No layout here binds several root views; only the tag is validated.
      if(tag == null) {
        // Same exception type and message as the single-view overload, so the exception alone does
        // not show which overload failed.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unregistered layouts and for registered ones with any non-null tag. The tag text
    // is never compared with a layout name here, so "layout/activity_settings_0" and an arbitrary
    // string both end in null.
    return null;
  }
}
