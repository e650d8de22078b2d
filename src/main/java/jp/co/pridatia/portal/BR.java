/*
 * Holds the int variable ids that the binding classes compare in setVariable and pass to
 * notifyPropertyChanged, for example expanded, enabledState, itemSelectViewModel and adapter. Each
 * id is a distinct value from 0 to 36, so a binding can tell which variable a call names with one
 * equality test.
 */
package jp.co.pridatia.portal;

/**
 * Variable ids of the bound layouts. _all, adapter and viewModel keep the values callers pass to
 * setVariable as literals.
 */
public class BR {
  /**
   * The change handlers in the dialog bindings act only when the reported property id is 0, the
   * value of _all, which means the whole observed value changed.
   */
  public static final int _all = 0;

  /**
   * FragmentBottomSheetMenuSettingBindingImpl.setVariable accepts only this id and returns false
   * for every other.
   */
  public static final int adapter = 1;

  public static final int clickListener = 2;

  public static final int data = 3;

  /**
   * DialogDateTimePickerBindingImpl's setVariable accepts only this id, and its setEnabledState
   * notifies under it.
   */
  public static final int enabledState = 4;

  public static final int errorData = 5;

  public static final int expanded = 6;

  public static final int expressViewModel = 7;

  public static final int freeWordSearchViewModel = 8;

  public static final int index = 9;

  public static final int infoAdapter = 10;

  public static final int item = 11;

  public static final int itemAdapter = 12;

  public static final int itemSelectViewModel = 13;

  public static final int itemViewModel = 14;

  public static final int lineConditionAdapter = 15;

  public static final int linkData = 16;

  public static final int menuItem = 17;

  public static final int viewModel = 18;

  public static final int position = 19;

  public static final int resultAdapter = 20;

  public static final int routeAdapter = 21;

  public static final int routeDetailAdapter = 22;

  public static final int routeSummary = 23;

  public static final int searchConditionViewModel = 24;

  public static final int searchViewModel = 25;

  public static final int sectionCount = 26;

  public static final int sectionIndex = 27;

  public static final int selected = 28;

  public static final int serviceInfo = 29;

  public static final int stationListAdapter = 30;

  public static final int stationListViewModel = 31;

  public static final int summaryViewModel = 32;

  public static final int terminalNodeData = 33;

  public static final int transferTopViewModel = 34;

  public static final int transportNode = 35;

  public static final int walkData = 36;
}
