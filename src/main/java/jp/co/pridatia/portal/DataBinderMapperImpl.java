/*
 * Turns a layout id into a binding object for a root view, and converts ids back to names.
 * getDataBinder maps an R.layout value to a local code from 1 to 85 through layoutCodes and
 * insists the view carries a tag. It then hands codes 1 to 50 to bindFirstGroup and 51 to 85 to
 * bindSecondGroup, and each of those constructs the matching BindingImpl class once the tag
 * matches. getLayoutId goes the other way, from a tag string to an R.layout value, and
 * convertBrIdToString turns a BR value into its field name. All tables are static, filled once by
 * static initializers and only read afterwards, so the methods can be called in any order.
 */
package jp.co.pridatia.portal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.pridatia.portal.databinding.BorderLineBindingBindingImpl;
import jp.co.pridatia.portal.databinding.DialogDateTimePickerBindingImpl;
import jp.co.pridatia.portal.databinding.DialogSelectItemBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentBottomSheetMenuSettingBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideDetailBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideListBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationGuidePagerItemBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideSelectArrivalStationBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideSelectDialogBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideSettingSelectMyStationBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDestinationSettingTopBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDetouringDetailBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDetouringResultBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentDetouringTopBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentExpressBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentExpressFreeWordSearchBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentExpressNotificationBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentExpressSearchConditionSettingBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentExpressSearchResultBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentExpressSearchResultDetailBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentFareDetailBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentFreeWordSearchBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentFreeWordSearchHistoryBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentLineInfoDetailBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentMyStationBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentMyStationSearchBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentSearchConditionBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentSelectRailRoadBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentSettingBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentStopListBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentTimetableResultBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentTopPagerBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentTransferDetailBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentTransferSummaryBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentTransferTopBindingImpl;
import jp.co.pridatia.portal.databinding.FragmentVacantSeatInquiryBindingImpl;
import jp.co.pridatia.portal.databinding.HeaderTopTrainInfoBindingImpl;
import jp.co.pridatia.portal.databinding.ItemBottomSheetMenuBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDestinationGuideBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDestinationGuideEditRegistrationBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDestinationGuideListBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDestinationGuideRefactorBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDestinationGuideRegistrationBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDestinationStationSelectListBindingImpl;
import jp.co.pridatia.portal.databinding.ItemDetouringSearchBoxBindingImpl;
import jp.co.pridatia.portal.databinding.ItemExceptTodaySwitchBindingImpl;
import jp.co.pridatia.portal.databinding.ItemExpressSearchBoxBindingImpl;
import jp.co.pridatia.portal.databinding.ItemExpressUpdateTimeBindingImpl;
import jp.co.pridatia.portal.databinding.ItemMyStationBindingImpl;
import jp.co.pridatia.portal.databinding.ItemMyStationSearchBindingImpl;
import jp.co.pridatia.portal.databinding.ItemReservationSiteBannerBindingImpl;
import jp.co.pridatia.portal.databinding.ItemRouteSummaryBindingImpl;
import jp.co.pridatia.portal.databinding.ItemRouteSummaryDelayBindingImpl;
import jp.co.pridatia.portal.databinding.ItemStopListBindingImpl;
import jp.co.pridatia.portal.databinding.ItemTimetableResultBindingImpl;
import jp.co.pridatia.portal.databinding.ItemTransferDirectNodeBindingImpl;
import jp.co.pridatia.portal.databinding.ItemTransferLinkBindingImpl;
import jp.co.pridatia.portal.databinding.ItemTransferNodeBindingImpl;
import jp.co.pridatia.portal.databinding.ItemTransferTerminalBindingImpl;
import jp.co.pridatia.portal.databinding.ItemTransferWalkBindingImpl;
import jp.co.pridatia.portal.databinding.RowConnectionFailureBindingImpl;
import jp.co.pridatia.portal.databinding.RowDestinationGuideBindingImpl;
import jp.co.pridatia.portal.databinding.RowTopOperationStateListDelayBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetDepartureDestinationFrameBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemHeaderAreaBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemNotificationSettingAreaBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemRouteAreaArrivalStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemRouteAreaDepartureStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemRouteAreaSectionBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressNotificationItemRouteAreaTransitStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemHeaderAreaBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaDepartureStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaTransitStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultSummaryParametersBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemHeaderAreaBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaArrivalStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaDepartureStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaSectionBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetFavoriteExpressItemRouteAreaTransitStationBindingImpl;
import jp.co.pridatia.portal.databinding.WidgetSearchConditionBindingImpl;

/**
 * Each layout handled here has to appear in three places that must agree: an entry in layoutCodes
 * giving its code, a case with that code in one of the two bind methods, and an entry in
 * InnerLayoutIdLookup for its tag string. If a layout is missing from layoutCodes, getDataBinder
 * returns null for it. If a code has no case, the result is also null. If the tag string differs
 * between a case and the lookup table, one direction of lookup fails while the other still works.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Converts an R.layout value into a dense local code from 1 to 85, which the bind methods switch
   * on. The capacity of 85 equals the number of puts below, so the array holds them all without
   * growing. Code 0 is never assigned because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats that 0 as meaning the layout is not known here.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(85);

  static {
    // Codes start at 1 and rise by one per layout down to 85. Inserting a new layout partway
    // through would shift every later code, and every later case label in the bind methods would
    // have to shift with it.
    layoutCodes.put(R.layout.border_line_binding, 1);
    layoutCodes.put(R.layout.dialog_date_time_picker, 2);
    layoutCodes.put(R.layout.dialog_select_item, 3);
    layoutCodes.put(R.layout.fragment_bottom_sheet_menu_setting, 4);
    layoutCodes.put(R.layout.fragment_destination_guide_detail, 5);
    layoutCodes.put(R.layout.fragment_destination_guide_list, 6);
    layoutCodes.put(R.layout.fragment_destination_guide_pager_item, 7);
    layoutCodes.put(R.layout.fragment_destination_guide_select_arrival_station, 8);
    layoutCodes.put(R.layout.fragment_destination_guide_select_dialog, 9);
    layoutCodes.put(R.layout.fragment_destination_guide_setting_select_my_station, 10);
    layoutCodes.put(R.layout.fragment_destination_setting_top, 11);
    layoutCodes.put(R.layout.fragment_detouring_detail, 12);
    layoutCodes.put(R.layout.fragment_detouring_result, 13);
    layoutCodes.put(R.layout.fragment_detouring_top, 14);
    layoutCodes.put(R.layout.fragment_express, 15);
    layoutCodes.put(R.layout.fragment_express_free_word_search, 16);
    layoutCodes.put(R.layout.fragment_express_notification, 17);
    layoutCodes.put(R.layout.fragment_express_search_condition_setting, 18);
    layoutCodes.put(R.layout.fragment_express_search_result, 19);
    layoutCodes.put(R.layout.fragment_express_search_result_detail, 20);
    layoutCodes.put(R.layout.fragment_fare_detail, 21);
    layoutCodes.put(R.layout.fragment_free_word_search, 22);
    layoutCodes.put(R.layout.fragment_free_word_search_history, 23);
    layoutCodes.put(R.layout.fragment_line_info_detail, 24);
    layoutCodes.put(R.layout.fragment_my_station, 25);
    layoutCodes.put(R.layout.fragment_my_station_search, 26);
    layoutCodes.put(R.layout.fragment_search_condition, 27);
    layoutCodes.put(R.layout.fragment_select_rail_road, 28);
    layoutCodes.put(R.layout.fragment_setting, 29);
    layoutCodes.put(R.layout.fragment_stop_list, 30);
    layoutCodes.put(R.layout.fragment_timetable_result, 31);
    layoutCodes.put(R.layout.fragment_top_pager, 32);
    layoutCodes.put(R.layout.fragment_transfer_detail, 33);
    layoutCodes.put(R.layout.fragment_transfer_summary, 34);
    layoutCodes.put(R.layout.fragment_transfer_top, 35);
    layoutCodes.put(R.layout.fragment_vacant_seat_inquiry, 36);
    layoutCodes.put(R.layout.header_top_train_info, 37);
    layoutCodes.put(R.layout.item_bottom_sheet_menu, 38);
    layoutCodes.put(R.layout.item_destination_guide, 39);
    layoutCodes.put(R.layout.item_destination_guide_edit_registration, 40);
    layoutCodes.put(R.layout.item_destination_guide_list, 41);
    layoutCodes.put(R.layout.item_destination_guide_refactor, 42);
    layoutCodes.put(R.layout.item_destination_guide_registration, 43);
    layoutCodes.put(R.layout.item_destination_station_select_list, 44);
    layoutCodes.put(R.layout.item_detouring_search_box, 45);
    layoutCodes.put(R.layout.item_except_today_switch, 46);
    layoutCodes.put(R.layout.item_express_search_box, 47);
    layoutCodes.put(R.layout.item_express_update_time, 48);
    layoutCodes.put(R.layout.item_my_station, 49);
    layoutCodes.put(R.layout.item_my_station_search, 50);
    // This is the first code that getDataBinder sends to bindSecondGroup, because (51 - 1) / 50 =
    // 1. The entry just above, code 50, gives 49 / 50 = 0 and stays in bindFirstGroup.
    layoutCodes.put(R.layout.item_reservation_site_banner, 51);
    layoutCodes.put(R.layout.item_route_summary, 52);
    layoutCodes.put(R.layout.item_route_summary_delay, 53);
    layoutCodes.put(R.layout.item_stop_list, 54);
    layoutCodes.put(R.layout.item_timetable_result, 55);
    layoutCodes.put(R.layout.item_transfer_direct_node, 56);
    layoutCodes.put(R.layout.item_transfer_link, 57);
    layoutCodes.put(R.layout.item_transfer_node, 58);
    layoutCodes.put(R.layout.item_transfer_terminal, 59);
    layoutCodes.put(R.layout.item_transfer_walk, 60);
    layoutCodes.put(R.layout.row_connection_failure, 61);
    layoutCodes.put(R.layout.row_destination_guide, 62);
    layoutCodes.put(R.layout.row_top_operation_state_list_delay, 63);
    layoutCodes.put(R.layout.widget_departure_destination_frame, 64);
    layoutCodes.put(R.layout.widget_express_notification_item, 65);
    layoutCodes.put(R.layout.widget_express_notification_item_header_area, 66);
    layoutCodes.put(R.layout.widget_express_notification_item_notification_setting_area, 67);
    layoutCodes.put(R.layout.widget_express_notification_item_route_area_arrival_station, 68);
    layoutCodes.put(R.layout.widget_express_notification_item_route_area_departure_station, 69);
    layoutCodes.put(R.layout.widget_express_notification_item_route_area_section, 70);
    layoutCodes.put(R.layout.widget_express_notification_item_route_area_transit_station, 71);
    layoutCodes.put(R.layout.widget_express_search_result_detail_item, 72);
    layoutCodes.put(R.layout.widget_express_search_result_detail_item_header_area, 73);
    layoutCodes.put(R.layout.widget_express_search_result_detail_item_route_area_arrival_station, 74);
    layoutCodes.put(R.layout.widget_express_search_result_detail_item_route_area_departure_station, 75);
    layoutCodes.put(R.layout.widget_express_search_result_detail_item_route_area_section, 76);
    layoutCodes.put(R.layout.widget_express_search_result_detail_item_route_area_transit_station, 77);
    layoutCodes.put(R.layout.widget_express_search_result_summary_parameters, 78);
    layoutCodes.put(R.layout.widget_favorite_express_item, 79);
    layoutCodes.put(R.layout.widget_favorite_express_item_header_area, 80);
    layoutCodes.put(R.layout.widget_favorite_express_item_route_area_arrival_station, 81);
    layoutCodes.put(R.layout.widget_favorite_express_item_route_area_departure_station, 82);
    layoutCodes.put(R.layout.widget_favorite_express_item_route_area_section, 83);
    layoutCodes.put(R.layout.widget_favorite_express_item_route_area_transit_station, 84);
    // 85 is the highest code assigned. A layout added as code 86 would still give group (86 - 1) /
    // 50 = 1 and reach bindSecondGroup, which returns null until it gains a case 86. A code of 101
    // would give group 2, which getDataBinder does not dispatch at all.
    layoutCodes.put(R.layout.widget_search_condition, 85);
  }

  /**
   * Builds the binding for codes 1 to 50. For a known code it compares the view's tag with the one
   * accepted tag string. On a match it constructs that layout's BindingImpl from the component and
   * the view; otherwise it throws IllegalArgumentException naming the layout and the tag it
   * received. Because the match is exact, a view inflated from one layout but passed with another
   * layout's id fails here instead of being bound to the wrong class.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Only codes 1 through 50 have cases here; any other value drops out of the switch to the null
    // at the end.
    switch(localizedLayoutId) {
      case  1: {
        // Calling equals on the string literal keeps this line from throwing on a null tag,
        // although getDataBinder has already rejected null. The tag is typed Object, so a tag of
        // another type, such as an Integer, never equals the string and leads to the exception
        // below.
        if ("layout/border_line_binding_0".equals(tag)) {
          // The binding component is passed straight through to the constructor; this mapper never
          // reads it and does not check it for null.
          return new BorderLineBindingBindingImpl(bindingComponent, view);
        }
        // A mismatch is reported with an exception rather than a null result. String concatenation
        // puts the received tag's toString into the message, so the log shows what was actually
        // found on the view.
        throw new IllegalArgumentException("The tag for border_line_binding is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/dialog_date_time_picker_0".equals(tag)) {
          return new DialogDateTimePickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_date_time_picker is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/dialog_select_item_0".equals(tag)) {
          return new DialogSelectItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_item is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/fragment_bottom_sheet_menu_setting_0".equals(tag)) {
          return new FragmentBottomSheetMenuSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_menu_setting is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/fragment_destination_guide_detail_0".equals(tag)) {
          return new FragmentDestinationGuideDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_guide_detail is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/fragment_destination_guide_list_0".equals(tag)) {
          return new FragmentDestinationGuideListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_guide_list is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/fragment_destination_guide_pager_item_0".equals(tag)) {
          return new FragmentDestinationGuidePagerItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_guide_pager_item is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/fragment_destination_guide_select_arrival_station_0".equals(tag)) {
          return new FragmentDestinationGuideSelectArrivalStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_guide_select_arrival_station is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/fragment_destination_guide_select_dialog_0".equals(tag)) {
          return new FragmentDestinationGuideSelectDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_guide_select_dialog is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/fragment_destination_guide_setting_select_my_station_0".equals(tag)) {
          return new FragmentDestinationGuideSettingSelectMyStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_guide_setting_select_my_station is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/fragment_destination_setting_top_0".equals(tag)) {
          return new FragmentDestinationSettingTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_destination_setting_top is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/fragment_detouring_detail_0".equals(tag)) {
          return new FragmentDetouringDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detouring_detail is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/fragment_detouring_result_0".equals(tag)) {
          return new FragmentDetouringResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detouring_result is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/fragment_detouring_top_0".equals(tag)) {
          return new FragmentDetouringTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detouring_top is invalid. Received: " + tag);
      }
      case  15: {
        // The fragment_express tag is a prefix of the tags at codes 16 to 20, but equals compares
        // whole strings. Each of those tags therefore matches only its own case, never this one.
        if ("layout/fragment_express_0".equals(tag)) {
          return new FragmentExpressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_express is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fragment_express_free_word_search_0".equals(tag)) {
          return new FragmentExpressFreeWordSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_express_free_word_search is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_express_notification_0".equals(tag)) {
          return new FragmentExpressNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_express_notification is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_express_search_condition_setting_0".equals(tag)) {
          return new FragmentExpressSearchConditionSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_express_search_condition_setting is invalid. Received: " + tag);
      }
      // Names that differ only at the end still get separate codes, tags and classes. For example,
      // fragment_express_search_result is 19 and fragment_express_search_result_detail is 20.
      case  19: {
        if ("layout/fragment_express_search_result_0".equals(tag)) {
          return new FragmentExpressSearchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_express_search_result is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_express_search_result_detail_0".equals(tag)) {
          return new FragmentExpressSearchResultDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_express_search_result_detail is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_fare_detail_0".equals(tag)) {
          return new FragmentFareDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fare_detail is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_free_word_search_0".equals(tag)) {
          return new FragmentFreeWordSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_word_search is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_free_word_search_history_0".equals(tag)) {
          return new FragmentFreeWordSearchHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_word_search_history is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_line_info_detail_0".equals(tag)) {
          return new FragmentLineInfoDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_line_info_detail is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_my_station_0".equals(tag)) {
          return new FragmentMyStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_station is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_my_station_search_0".equals(tag)) {
          return new FragmentMyStationSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_station_search is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_search_condition_0".equals(tag)) {
          return new FragmentSearchConditionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_condition is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_select_rail_road_0".equals(tag)) {
          return new FragmentSelectRailRoadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_rail_road is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_stop_list_0".equals(tag)) {
          return new FragmentStopListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stop_list is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_timetable_result_0".equals(tag)) {
          return new FragmentTimetableResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timetable_result is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_top_pager_0".equals(tag)) {
          return new FragmentTopPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_top_pager is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_transfer_detail_0".equals(tag)) {
          return new FragmentTransferDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_detail is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_transfer_summary_0".equals(tag)) {
          return new FragmentTransferSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_summary is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_transfer_top_0".equals(tag)) {
          return new FragmentTransferTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer_top is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_vacant_seat_inquiry_0".equals(tag)) {
          return new FragmentVacantSeatInquiryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vacant_seat_inquiry is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/header_top_train_info_0".equals(tag)) {
          return new HeaderTopTrainInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_top_train_info is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/item_bottom_sheet_menu_0".equals(tag)) {
          return new ItemBottomSheetMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_sheet_menu is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_destination_guide_0".equals(tag)) {
          return new ItemDestinationGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination_guide is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_destination_guide_edit_registration_0".equals(tag)) {
          return new ItemDestinationGuideEditRegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination_guide_edit_registration is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_destination_guide_list_0".equals(tag)) {
          return new ItemDestinationGuideListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination_guide_list is invalid. Received: " + tag);
      }
      // Layout names are used exactly as given. The tag string and the class must match the layout
      // name character for character, including the _0 suffix that every tag in this file carries.
      case  42: {
        if ("layout/item_destination_guide_refactor_0".equals(tag)) {
          return new ItemDestinationGuideRefactorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination_guide_refactor is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_destination_guide_registration_0".equals(tag)) {
          return new ItemDestinationGuideRegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination_guide_registration is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_destination_station_select_list_0".equals(tag)) {
          return new ItemDestinationStationSelectListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_destination_station_select_list is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_detouring_search_box_0".equals(tag)) {
          return new ItemDetouringSearchBoxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detouring_search_box is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_except_today_switch_0".equals(tag)) {
          return new ItemExceptTodaySwitchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_except_today_switch is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_express_search_box_0".equals(tag)) {
          return new ItemExpressSearchBoxBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_express_search_box is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_express_update_time_0".equals(tag)) {
          return new ItemExpressUpdateTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_express_update_time is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_my_station_0".equals(tag)) {
          return new ItemMyStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_station is invalid. Received: " + tag);
      }
      // Code 50 is the last one handled in this method. The next layout,
      // item_reservation_site_banner with code 51, is handled in bindSecondGroup.
      case  50: {
        if ("layout/item_my_station_search_0".equals(tag)) {
          return new ItemMyStationSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_station_search is invalid. Received: " + tag);
      }
    }
    // Reached only for a code that has no case above. getDataBinder sends only codes 1 to 50 here,
    // and each has a case, so this line is not reached through that caller. Java still needs a
    // return value on the path where no case matches.
    return null;
  }

  /**
   * Does the same job as bindFirstGroup for codes 51 to 85, with the same exact-tag rule and the
   * same exception on a mismatch. Splitting the cases across two methods keeps each switch to at
   * most 50 cases, which is the grouping getDataBinder computes with its division by 50.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // This switch has 35 cases, 51 through 85. A new code 86 would need its case added here,
    // because getDataBinder also routes 86 to this method.
    switch(localizedLayoutId) {
      case  51: {
        // Code 51 matches the layoutCodes entry for item_reservation_site_banner. A case label and
        // its layoutCodes value must agree, or the wrong class is built or the tag check fails.
        if ("layout/item_reservation_site_banner_0".equals(tag)) {
          return new ItemReservationSiteBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reservation_site_banner is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_route_summary_0".equals(tag)) {
          return new ItemRouteSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_route_summary is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_route_summary_delay_0".equals(tag)) {
          return new ItemRouteSummaryDelayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_route_summary_delay is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_stop_list_0".equals(tag)) {
          return new ItemStopListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_stop_list is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_timetable_result_0".equals(tag)) {
          return new ItemTimetableResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_timetable_result is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_transfer_direct_node_0".equals(tag)) {
          return new ItemTransferDirectNodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transfer_direct_node is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_transfer_link_0".equals(tag)) {
          return new ItemTransferLinkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transfer_link is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_transfer_node_0".equals(tag)) {
          return new ItemTransferNodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transfer_node is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_transfer_terminal_0".equals(tag)) {
          return new ItemTransferTerminalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transfer_terminal is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_transfer_walk_0".equals(tag)) {
          return new ItemTransferWalkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_transfer_walk is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/row_connection_failure_0".equals(tag)) {
          return new RowConnectionFailureBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_connection_failure is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/row_destination_guide_0".equals(tag)) {
          return new RowDestinationGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_destination_guide is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/row_top_operation_state_list_delay_0".equals(tag)) {
          return new RowTopOperationStateListDelayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_top_operation_state_list_delay is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/widget_departure_destination_frame_0".equals(tag)) {
          return new WidgetDepartureDestinationFrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_departure_destination_frame is invalid. Received: " + tag);
      }
      // Codes 65 to 71 cover widget_express_notification_item and its area layouts. Each area
      // layout has its own tag and class. A view inflated from the header area therefore cannot be
      // bound as the whole item, even though the two names share a prefix.
      case  65: {
        if ("layout/widget_express_notification_item_0".equals(tag)) {
          return new WidgetExpressNotificationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/widget_express_notification_item_header_area_0".equals(tag)) {
          return new WidgetExpressNotificationItemHeaderAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item_header_area is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/widget_express_notification_item_notification_setting_area_0".equals(tag)) {
          return new WidgetExpressNotificationItemNotificationSettingAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item_notification_setting_area is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/widget_express_notification_item_route_area_arrival_station_0".equals(tag)) {
          return new WidgetExpressNotificationItemRouteAreaArrivalStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item_route_area_arrival_station is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/widget_express_notification_item_route_area_departure_station_0".equals(tag)) {
          return new WidgetExpressNotificationItemRouteAreaDepartureStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item_route_area_departure_station is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/widget_express_notification_item_route_area_section_0".equals(tag)) {
          return new WidgetExpressNotificationItemRouteAreaSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item_route_area_section is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/widget_express_notification_item_route_area_transit_station_0".equals(tag)) {
          return new WidgetExpressNotificationItemRouteAreaTransitStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_notification_item_route_area_transit_station is invalid. Received: " + tag);
      }
      // The group from 72 to 77 is matched the same way as 65 to 71: only by full name. The switch
      // does not relate one group to the other.
      case  72: {
        if ("layout/widget_express_search_result_detail_item_0".equals(tag)) {
          return new WidgetExpressSearchResultDetailItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_detail_item is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/widget_express_search_result_detail_item_header_area_0".equals(tag)) {
          return new WidgetExpressSearchResultDetailItemHeaderAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_detail_item_header_area is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/widget_express_search_result_detail_item_route_area_arrival_station_0".equals(tag)) {
          return new WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_detail_item_route_area_arrival_station is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/widget_express_search_result_detail_item_route_area_departure_station_0".equals(tag)) {
          return new WidgetExpressSearchResultDetailItemRouteAreaDepartureStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_detail_item_route_area_departure_station is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/widget_express_search_result_detail_item_route_area_section_0".equals(tag)) {
          return new WidgetExpressSearchResultDetailItemRouteAreaSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_detail_item_route_area_section is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/widget_express_search_result_detail_item_route_area_transit_station_0".equals(tag)) {
          return new WidgetExpressSearchResultDetailItemRouteAreaTransitStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_detail_item_route_area_transit_station is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/widget_express_search_result_summary_parameters_0".equals(tag)) {
          return new WidgetExpressSearchResultSummaryParametersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_express_search_result_summary_parameters is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/widget_favorite_express_item_0".equals(tag)) {
          return new WidgetFavoriteExpressItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_favorite_express_item is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/widget_favorite_express_item_header_area_0".equals(tag)) {
          return new WidgetFavoriteExpressItemHeaderAreaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_favorite_express_item_header_area is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/widget_favorite_express_item_route_area_arrival_station_0".equals(tag)) {
          return new WidgetFavoriteExpressItemRouteAreaArrivalStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_favorite_express_item_route_area_arrival_station is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/widget_favorite_express_item_route_area_departure_station_0".equals(tag)) {
          return new WidgetFavoriteExpressItemRouteAreaDepartureStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_favorite_express_item_route_area_departure_station is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/widget_favorite_express_item_route_area_section_0".equals(tag)) {
          return new WidgetFavoriteExpressItemRouteAreaSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_favorite_express_item_route_area_section is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/widget_favorite_express_item_route_area_transit_station_0".equals(tag)) {
          return new WidgetFavoriteExpressItemRouteAreaTransitStationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_favorite_express_item_route_area_transit_station is invalid. Received: " + tag);
      }
      // Code 85, the highest in layoutCodes, is the last case. getDataBinder never passes a larger
      // code, because layoutCodes contains none.
      case  85: {
        if ("layout/widget_search_condition_0".equals(tag)) {
          return new WidgetSearchConditionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_search_condition is invalid. Received: " + tag);
      }
    }
    // Reached only for codes outside 51 to 85. getDataBinder sends only codes in that range, and
    // each has a case, so callers going through it never receive this null.
    return null;
  }

  /**
   * Returns a new list holding one mapper, from the data binding library's baseAdapters package,
   * which the caller can consult for ids this mapper does not map. The initial capacity of 1
   * matches the single element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
  ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; nothing in this class keeps or reuses it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a layout with a single root view. It converts layoutId to a local code,
   * requires a tag on the view, picks the group from the code and delegates to that group's
   * method. It returns null when layoutId is not in layoutCodes. It throws when the view has no
   * tag, or when the tag differs from the layout's expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any layoutId not listed in
    // layoutCodes becomes 0 here.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Real codes are 1 or more. The 0 for an unknown layout skips straight to the final null
    // without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the bind method, which compares it with the
      // expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root view without a tag fails with an unchecked exception rather than a null result.
        // The check runs before the group is chosen, so it applies to all 85 layouts alike.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method.
      int relativeLocLayoutId = (localizedLayoutId - 1) / 50;
      // Worked values for the group computed just above: code 1 gives (1 - 1) / 50 = 0, code 50
      // gives 49 / 50 = 0, code 51 gives 50 / 50 = 1 and code 85 gives 84 / 50 = 1. Integer
      // division truncates, which is what makes 50 the last code of group 0.
      if(relativeLocLayoutId == 0) {
        // Group 0 holds codes 1 to 50, and each of them has a case in bindFirstGroup.
        return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
      }
      // Group 1 holds codes 51 to 100, but only 51 to 85 have cases. There is no branch for group
      // 2 or higher, so a code above 100 would fall through to the null below.
      if(relativeLocLayoutId == 1) {
        return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutId is not in layoutCodes, and also for any group with no branch above.
    // The caller then gets null and the view stays unbound.
    return null;
  }

  /**
   * Overload for a binding built from several root views. A null or empty array returns null. For
   * a known layout it only checks that the first view carries a tag, throwing if it does not, and
   * then returns null whatever the layout. No layout in layoutCodes is bound through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The array is checked for null and for zero length before views[0] is read below. This keeps
    // that read from failing on the array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 marks a layout that is not in layoutCodes, and
    // the tag is then not examined.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The only exception this overload throws itself: a known layout whose first view has no
        // tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and, once the tag check passes, for known ones as well, so
    // callers of this overload always receive null.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout value, using InnerLayoutIdLookup. Both a null
   * tag and an unrecognized tag yield 0. Callers test for that value instead of catching an
   * exception.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return skips the map lookup. It also means a null tag never triggers
    // initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // A tag must match in full, for example "layout/fragment_setting_0". Shorter forms such as
    // "fragment_setting", or "layout/fragment_setting" without the suffix, are absent from the map
    // and yield 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException. The conditional turns a missing entry into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a BR variable id, or null for an id BR does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reads the holder's SparseArray directly. Touching InnerBrLookup.sKeys here is what runs that
    // class's static initializer, on the first call only.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose static block runs the first time sKeys is read. The name table is therefore
   * built on the first convertBrIdToString call rather than when the outer mapper loads. The
   * runtime runs that block once, even when several threads make the first call at the same time.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 37 matches the 37 entries put below. SparseArray keeps its keys sorted and
     * finds them by binary search, so a lookup among 37 keys takes about six comparisons.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Each entry pairs a BR field with its name written out as a string. Nothing here derives
      // one from the other, so the two must be kept equal. If two BR fields shared a value, the
      // later put would overwrite the earlier name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.enabledState, "enabledState");
      sKeys.put(BR.errorData, "errorData");
      sKeys.put(BR.expanded, "expanded");
      sKeys.put(BR.expressViewModel, "expressViewModel");
      sKeys.put(BR.freeWordSearchViewModel, "freeWordSearchViewModel");
      sKeys.put(BR.index, "index");
      sKeys.put(BR.infoAdapter, "infoAdapter");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.itemAdapter, "itemAdapter");
      sKeys.put(BR.itemSelectViewModel, "itemSelectViewModel");
      sKeys.put(BR.itemViewModel, "itemViewModel");
      sKeys.put(BR.lineConditionAdapter, "lineConditionAdapter");
      sKeys.put(BR.linkData, "linkData");
      // Insertion order differs from alphabetical order here: viewModel sits between linkData and
      // menuItem. This has no effect on lookups, because SparseArray orders entries by key value,
      // not by insertion order.
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.menuItem, "menuItem");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.resultAdapter, "resultAdapter");
      sKeys.put(BR.routeAdapter, "routeAdapter");
      sKeys.put(BR.routeDetailAdapter, "routeDetailAdapter");
      sKeys.put(BR.routeSummary, "routeSummary");
      sKeys.put(BR.searchConditionViewModel, "searchConditionViewModel");
      sKeys.put(BR.searchViewModel, "searchViewModel");
      sKeys.put(BR.sectionCount, "sectionCount");
      sKeys.put(BR.sectionIndex, "sectionIndex");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.serviceInfo, "serviceInfo");
      sKeys.put(BR.stationListAdapter, "stationListAdapter");
      sKeys.put(BR.stationListViewModel, "stationListViewModel");
      sKeys.put(BR.summaryViewModel, "summaryViewModel");
      sKeys.put(BR.terminalNodeData, "terminalNodeData");
      sKeys.put(BR.transferTopViewModel, "transferTopViewModel");
      sKeys.put(BR.transportNode, "transportNode");
      sKeys.put(BR.walkData, "walkData");
    }
  }

  /**
   * Holder for the table that getLayoutId reads from tag to layout. Like InnerBrLookup, it is
   * initialized on first use, which here is the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 85 layouts. With HashMap's default load factor of 0.75, a requested capacity
     * of 85 becomes an internal table of 128 buckets that resizes only after 96 entries. The 85
     * puts below therefore do not trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Keys are the same tag strings the bind methods compare against, and values are R.layout
      // values, so this table runs opposite to layoutCodes. A duplicate key would replace the
      // earlier value, so no two layouts can share a tag.
      sKeys.put("layout/border_line_binding_0", R.layout.border_line_binding);
      sKeys.put("layout/dialog_date_time_picker_0", R.layout.dialog_date_time_picker);
      sKeys.put("layout/dialog_select_item_0", R.layout.dialog_select_item);
      sKeys.put("layout/fragment_bottom_sheet_menu_setting_0", R.layout.fragment_bottom_sheet_menu_setting);
      sKeys.put("layout/fragment_destination_guide_detail_0", R.layout.fragment_destination_guide_detail);
      sKeys.put("layout/fragment_destination_guide_list_0", R.layout.fragment_destination_guide_list);
      sKeys.put("layout/fragment_destination_guide_pager_item_0", R.layout.fragment_destination_guide_pager_item);
      sKeys.put("layout/fragment_destination_guide_select_arrival_station_0", R.layout.fragment_destination_guide_select_arrival_station);
      sKeys.put("layout/fragment_destination_guide_select_dialog_0", R.layout.fragment_destination_guide_select_dialog);
      sKeys.put("layout/fragment_destination_guide_setting_select_my_station_0", R.layout.fragment_destination_guide_setting_select_my_station);
      sKeys.put("layout/fragment_destination_setting_top_0", R.layout.fragment_destination_setting_top);
      sKeys.put("layout/fragment_detouring_detail_0", R.layout.fragment_detouring_detail);
      sKeys.put("layout/fragment_detouring_result_0", R.layout.fragment_detouring_result);
      sKeys.put("layout/fragment_detouring_top_0", R.layout.fragment_detouring_top);
      sKeys.put("layout/fragment_express_0", R.layout.fragment_express);
      sKeys.put("layout/fragment_express_free_word_search_0", R.layout.fragment_express_free_word_search);
      sKeys.put("layout/fragment_express_notification_0", R.layout.fragment_express_notification);
      sKeys.put("layout/fragment_express_search_condition_setting_0", R.layout.fragment_express_search_condition_setting);
      sKeys.put("layout/fragment_express_search_result_0", R.layout.fragment_express_search_result);
      sKeys.put("layout/fragment_express_search_result_detail_0", R.layout.fragment_express_search_result_detail);
      sKeys.put("layout/fragment_fare_detail_0", R.layout.fragment_fare_detail);
      sKeys.put("layout/fragment_free_word_search_0", R.layout.fragment_free_word_search);
      sKeys.put("layout/fragment_free_word_search_history_0", R.layout.fragment_free_word_search_history);
      sKeys.put("layout/fragment_line_info_detail_0", R.layout.fragment_line_info_detail);
      sKeys.put("layout/fragment_my_station_0", R.layout.fragment_my_station);
      sKeys.put("layout/fragment_my_station_search_0", R.layout.fragment_my_station_search);
      sKeys.put("layout/fragment_search_condition_0", R.layout.fragment_search_condition);
      sKeys.put("layout/fragment_select_rail_road_0", R.layout.fragment_select_rail_road);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_stop_list_0", R.layout.fragment_stop_list);
      sKeys.put("layout/fragment_timetable_result_0", R.layout.fragment_timetable_result);
      sKeys.put("layout/fragment_top_pager_0", R.layout.fragment_top_pager);
      sKeys.put("layout/fragment_transfer_detail_0", R.layout.fragment_transfer_detail);
      sKeys.put("layout/fragment_transfer_summary_0", R.layout.fragment_transfer_summary);
      sKeys.put("layout/fragment_transfer_top_0", R.layout.fragment_transfer_top);
      sKeys.put("layout/fragment_vacant_seat_inquiry_0", R.layout.fragment_vacant_seat_inquiry);
      sKeys.put("layout/header_top_train_info_0", R.layout.header_top_train_info);
      sKeys.put("layout/item_bottom_sheet_menu_0", R.layout.item_bottom_sheet_menu);
      sKeys.put("layout/item_destination_guide_0", R.layout.item_destination_guide);
      sKeys.put("layout/item_destination_guide_edit_registration_0", R.layout.item_destination_guide_edit_registration);
      sKeys.put("layout/item_destination_guide_list_0", R.layout.item_destination_guide_list);
      sKeys.put("layout/item_destination_guide_refactor_0", R.layout.item_destination_guide_refactor);
      sKeys.put("layout/item_destination_guide_registration_0", R.layout.item_destination_guide_registration);
      sKeys.put("layout/item_destination_station_select_list_0", R.layout.item_destination_station_select_list);
      sKeys.put("layout/item_detouring_search_box_0", R.layout.item_detouring_search_box);
      sKeys.put("layout/item_except_today_switch_0", R.layout.item_except_today_switch);
      sKeys.put("layout/item_express_search_box_0", R.layout.item_express_search_box);
      sKeys.put("layout/item_express_update_time_0", R.layout.item_express_update_time);
      sKeys.put("layout/item_my_station_0", R.layout.item_my_station);
      sKeys.put("layout/item_my_station_search_0", R.layout.item_my_station_search);
      // From here on are the layouts that getDataBinder sends to bindSecondGroup. This table
      // ignores that split: a HashMap lookup treats all 85 keys alike.
      sKeys.put("layout/item_reservation_site_banner_0", R.layout.item_reservation_site_banner);
      sKeys.put("layout/item_route_summary_0", R.layout.item_route_summary);
      sKeys.put("layout/item_route_summary_delay_0", R.layout.item_route_summary_delay);
      sKeys.put("layout/item_stop_list_0", R.layout.item_stop_list);
      sKeys.put("layout/item_timetable_result_0", R.layout.item_timetable_result);
      sKeys.put("layout/item_transfer_direct_node_0", R.layout.item_transfer_direct_node);
      sKeys.put("layout/item_transfer_link_0", R.layout.item_transfer_link);
      sKeys.put("layout/item_transfer_node_0", R.layout.item_transfer_node);
      sKeys.put("layout/item_transfer_terminal_0", R.layout.item_transfer_terminal);
      sKeys.put("layout/item_transfer_walk_0", R.layout.item_transfer_walk);
      sKeys.put("layout/row_connection_failure_0", R.layout.row_connection_failure);
      sKeys.put("layout/row_destination_guide_0", R.layout.row_destination_guide);
      sKeys.put("layout/row_top_operation_state_list_delay_0", R.layout.row_top_operation_state_list_delay);
      sKeys.put("layout/widget_departure_destination_frame_0", R.layout.widget_departure_destination_frame);
      sKeys.put("layout/widget_express_notification_item_0", R.layout.widget_express_notification_item);
      sKeys.put("layout/widget_express_notification_item_header_area_0", R.layout.widget_express_notification_item_header_area);
      sKeys.put("layout/widget_express_notification_item_notification_setting_area_0", R.layout.widget_express_notification_item_notification_setting_area);
      sKeys.put("layout/widget_express_notification_item_route_area_arrival_station_0", R.layout.widget_express_notification_item_route_area_arrival_station);
      sKeys.put("layout/widget_express_notification_item_route_area_departure_station_0", R.layout.widget_express_notification_item_route_area_departure_station);
      sKeys.put("layout/widget_express_notification_item_route_area_section_0", R.layout.widget_express_notification_item_route_area_section);
      sKeys.put("layout/widget_express_notification_item_route_area_transit_station_0", R.layout.widget_express_notification_item_route_area_transit_station);
      sKeys.put("layout/widget_express_search_result_detail_item_0", R.layout.widget_express_search_result_detail_item);
      sKeys.put("layout/widget_express_search_result_detail_item_header_area_0", R.layout.widget_express_search_result_detail_item_header_area);
      sKeys.put("layout/widget_express_search_result_detail_item_route_area_arrival_station_0", R.layout.widget_express_search_result_detail_item_route_area_arrival_station);
      sKeys.put("layout/widget_express_search_result_detail_item_route_area_departure_station_0", R.layout.widget_express_search_result_detail_item_route_area_departure_station);
      sKeys.put("layout/widget_express_search_result_detail_item_route_area_section_0", R.layout.widget_express_search_result_detail_item_route_area_section);
      sKeys.put("layout/widget_express_search_result_detail_item_route_area_transit_station_0", R.layout.widget_express_search_result_detail_item_route_area_transit_station);
      sKeys.put("layout/widget_express_search_result_summary_parameters_0", R.layout.widget_express_search_result_summary_parameters);
      sKeys.put("layout/widget_favorite_express_item_0", R.layout.widget_favorite_express_item);
      sKeys.put("layout/widget_favorite_express_item_header_area_0", R.layout.widget_favorite_express_item_header_area);
      sKeys.put("layout/widget_favorite_express_item_route_area_arrival_station_0", R.layout.widget_favorite_express_item_route_area_arrival_station);
      sKeys.put("layout/widget_favorite_express_item_route_area_departure_station_0", R.layout.widget_favorite_express_item_route_area_departure_station);
      sKeys.put("layout/widget_favorite_express_item_route_area_section_0", R.layout.widget_favorite_express_item_route_area_section);
      sKeys.put("layout/widget_favorite_express_item_route_area_transit_station_0", R.layout.widget_favorite_express_item_route_area_transit_station);
      // The 85th and last entry. A layout added to layoutCodes and a bind method also needs a line
      // here. Without it, getLayoutId returns 0 for that layout's tag while getDataBinder still
      // binds the layout.
      sKeys.put("layout/widget_search_condition_0", R.layout.widget_search_condition);
    }
  }
}
