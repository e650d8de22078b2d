/*
 * Lets the user choose a day, a time of day and a basis, then passes the chosen date and basis to
 * the target fragment's TransferTopViewModel when the positive button is pressed. newInstance
 * stores the basis and optional epoch millis in the arguments, and createView reads them back to
 * set the starting page, time and radio button. The pager's date range comes from the view model's
 * startDate and endDate. The current basis lives in mBasis and is mirrored into isVisibleTimeArea,
 * which the layout binding receives as enabledState.
 */
package jp.co.pridatia.portal.ui.screen.transfer

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import java.util.Calendar
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.databinding.TimeSettingBinding
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel
import jp.co.pridatia.portal.ui.widget.DatePickerPagerAdapter
import jp.co.pridatia.portal.util.binding.getPickerTime
import jp.co.pridatia.portal.util.binding.setCalendarFromPicker
import jp.co.pridatia.portal.util.binding.setPickerFromCalendar
import jp.co.pridatia.portal.util.binding.setPickerTime

class DateTimePickerDialogFragment : BaseDialogFragment() {
  companion object {

    private const val BUNDLE_KEY_DATETIME = "key_datetime_str"

    private const val BUNDLE_KEY_BASIS = "key_basis"

    /**
     * Without a date, no millis key is written, so initialDate falls back to the current time. The
     * target fragment is recorded so that viewModel can be resolved from it later.
     */
    fun newInstance(targetFragment: Fragment, basis: Basis, date: Date?): DateTimePickerDialogFragment {
      val args = Bundle().apply {
        putSerializable(BUNDLE_KEY_BASIS, basis)
        if (date != null) {
          putLong(BUNDLE_KEY_DATETIME, date.time)
        }
      }
      return DateTimePickerDialogFragment().apply {
        arguments = args
        setTargetFragment(targetFragment, 0)
      }
    }
  }

  private var datePickerDialog: DatePickerDialog? = null

  /**
   * Taken from the target fragment's ViewModel store so the caller and the dialog share one
   * instance. When there is no target it is null: the pager then gets null bounds and pressing the
   * settings button stores nothing.
   */
  private val viewModel: TransferTopViewModel? by lazy {
    val target = targetFragment
    if (target != null) {
      ViewModelProviders.of(target)[TransferTopViewModel::class.java]
    } else {
      null
    }
  }

  private val isVisibleTimeArea = ObservableBoolean(true)

  /** 選択された日時を取得する */
  private fun getSelectedDay(): Date? {
    // The day comes from the pager's current page, and the TimePicker then writes its time of day
    // onto that same Calendar. Returns null when the dialog has no pager.
    val viewpager = dialog!!.findViewById<ViewPager>(ViewIds.datePickerViewPager) ?: return null
    val date = (viewpager.adapter as DatePickerPagerAdapter).dateAt(viewpager.currentItem)
    val calendar = Calendar.getInstance()
    calendar.time = date

    val timePicker = dialog!!.findViewById<TimePicker>(ViewIds.timePicker)
    timePicker.setCalendarFromPicker(calendar)
    return calendar.time
  }

  private fun initialDate(): Calendar {
    // The getLong default covers a missing key, and the elvis covers null arguments; both yield
    // the current time.
    val date = arguments?.getLong(BUNDLE_KEY_DATETIME, Date().time) ?: Date().time
    return Calendar.getInstance().apply { timeInMillis = date }
  }

  /** 「設定」ボタン押下時 */
  private fun onClickSettingButton() {
    val date = getSelectedDay() ?: return
    // mBasis follows the radio group through its listener, so this sends the basis the user last
    // selected.
    viewModel?.setTime(date, mBasis)
  }

  private var mBasis: Basis = Basis.START
  private fun setBasis(basis: Basis) {
    mBasis = basis
    // Only FIRST and LAST clear the flag; START and GOAL set it.
    when (mBasis) {
      Basis.START -> isVisibleTimeArea.set(true)
      Basis.GOAL -> isVisibleTimeArea.set(true)
      Basis.FIRST -> isVisibleTimeArea.set(false)
      Basis.LAST -> isVisibleTimeArea.set(false)
    }
  }

  private fun setupBasisGroup(view: View) {
    // A missing or non-Basis argument falls back to START.
    val basis = (arguments?.getSerializable(BUNDLE_KEY_BASIS) as? Basis) ?: Basis.START
    setBasis(basis)
    // The radio button is checked before the listener is attached, so this initial check does not
    // call setBasis a second time.
    when (mBasis) {
      Basis.START -> view.findViewById<RadioGroup>(ViewIds.basisGroup).check(R.id.specifyDeparture)
      Basis.GOAL -> view.findViewById<RadioGroup>(ViewIds.basisGroup).check(R.id.specifyArrival)
      Basis.FIRST -> view.findViewById<RadioGroup>(ViewIds.basisGroup).check(R.id.specifyFirst)
      Basis.LAST -> view.findViewById<RadioGroup>(ViewIds.basisGroup).check(R.id.specifyLast)
    }

    // Unknown ids are ignored and leave mBasis unchanged.
    view.findViewById<RadioGroup>(ViewIds.basisGroup).setOnCheckedChangeListener { _, i ->
      when (i) {
        R.id.specifyArrival -> setBasis(Basis.GOAL)
        R.id.specifyDeparture -> setBasis(Basis.START)
        R.id.specifyFirst -> setBasis(Basis.FIRST)
        R.id.specifyLast -> setBasis(Basis.LAST)
      }
    }
  }

  override fun createDialogBuilder(): AlertDialog.Builder {
    // The dialog is dismissed even when onClickSettingButton returns early because no date was
    // available.
    val builder = super.createDialogBuilder()
        .setPositiveButton(R.string.setting) { dialog, _ ->
          onClickSettingButton()
          dialog.dismiss()
        }
        .setNegativeButton(R.string.close) { dialog, _ -> dialog.dismiss() }
    return builder
  }

  override fun createTitle(): View? {
    return null
  }

  @SuppressLint("InflateParams")
  override fun createView(): View {
    val calendar = initialDate()
    val layoutInflater = LayoutInflater.from(context)
    val binding: TimeSettingBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_date_time_picker, null, false)
    binding.enabledState = isVisibleTimeArea
    val root = binding.root
    val viewPager = root.findViewById<ViewPager>(ViewIds.datePickerViewPager)
    val minDate = this.viewModel?.startDate?.value
    val maxDate = this.viewModel?.endDate?.value
    // Each value the adapter passes back is converted with positionOf, and the pager jumps to that
    // page.
    viewPager.adapter = DatePickerPagerAdapter(minDate, maxDate) {
      viewPager.currentItem = (viewPager.adapter as DatePickerPagerAdapter).positionOf(it)
    }
    // Opens on the page for the initial date, which is either the passed millis or now.
    viewPager.currentItem = (viewPager.adapter as DatePickerPagerAdapter).positionOf(calendar)

    root.findViewById<ImageView>(ViewIds.leftButton).setOnClickListener {
      val vp = root.findViewById<ViewPager>(ViewIds.datePickerViewPager)
      // ViewPager clamps out-of-range indexes, so pressing this on the first page stays put.
      vp.currentItem = vp.currentItem - 1
    }
    root.findViewById<ImageView>(ViewIds.rightButton).setOnClickListener {
      val vp = root.findViewById<ViewPager>(ViewIds.datePickerViewPager)
      vp.currentItem = vp.currentItem + 1
    }

    root.findViewById<TimePicker>(ViewIds.timePicker).setIs24HourView(true)
    root.findViewById<TimePicker>(ViewIds.timePicker).setPickerFromCalendar(calendar)

    root.findViewById<TextView>(ViewIds.plusButton).setOnClickListener {
      // Adds 5 to the getPickerTime value and writes it back through setPickerTime; the day page
      // is not touched.
      val time = root.findViewById<TimePicker>(ViewIds.timePicker).getPickerTime() + 5
      root.findViewById<TimePicker>(ViewIds.timePicker).setPickerTime(time)
    }
    root.findViewById<TextView>(ViewIds.minusButton).setOnClickListener {
      val time = root.findViewById<TimePicker>(ViewIds.timePicker).getPickerTime() - 5
      root.findViewById<TimePicker>(ViewIds.timePicker).setPickerTime(time)
    }
    root.findViewById<TextView>(ViewIds.currentTimeButton).setOnClickListener {
      // Resets both the time and the day page to the current moment.
      root.findViewById<TimePicker>(ViewIds.timePicker).setPickerFromCalendar(Calendar.getInstance())
      val vp = root.findViewById<ViewPager>(ViewIds.datePickerViewPager)
      vp.currentItem = (vp.adapter as DatePickerPagerAdapter).positionOf(Calendar.getInstance())
    }

    setupBasisGroup(root)
    return root
  }


  override fun onPause() {
    super.onPause()
    datePickerDialog?.dismiss()
    // The dialog does not survive a pause; it closes itself and any open DatePickerDialog.
    dismiss()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Writes the current basis into the saved state; setupBasisGroup reads only from arguments.
    outState.putSerializable(BUNDLE_KEY_BASIS, mBasis)
  }

}
