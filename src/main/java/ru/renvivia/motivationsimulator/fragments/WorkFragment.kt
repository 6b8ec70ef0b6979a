/*
 * Shows one motivator's daily tracking screen: it reads the motivator's row from motivatortable by
 * the id in the arguments, compares its stored mark date with today and with skipMarker, and
 * decides whether today is already marked, can still be marked, or the streak is reset.
 * resultCount then sets how many of seven letter cards are drawn, and the header shows today's
 * month, year, day number and weekday. saveResult, updateCards and showCardImage are public but
 * read views and fields filled in onCreateView, so they must not run before it.
 */
package ru.renvivia.motivationsimulator.fragments

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.dialogs.ScreenDialog
import app.listeners.BackClickListener
import app.listeners.WorkToggleListener
import model.ItemData
import app.storage.DatabaseHolder
import app.util.DateUtils
import ru.renvivia.motivationsimulator.MainActivity
import ru.renvivia.motivationsimulator.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WorkFragment : Fragment() {

    lateinit var userDatabase: DatabaseHolder
    lateinit var backButton: ImageView
    lateinit var todayLayout: ConstraintLayout
    lateinit var monthText: TextView
    lateinit var yearText: TextView
    lateinit var dateText: TextView
    lateinit var dayText: TextView
    lateinit var mainCardImage: ImageView
    lateinit var backImage: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var cardImage1: ImageView
    lateinit var cardImage2: ImageView
    lateinit var cardImage3: ImageView
    lateinit var cardImage4: ImageView
    lateinit var cardImage5: ImageView
    lateinit var cardImage6: ImageView
    lateinit var cardImage7: ImageView
    /**
     * Read from the "id_tag" argument in onCreate; it stays 0 when no arguments are given.
     */
    var motivatorId = 0
    var title = ""
    var startDate = ""
    var resultDate = ""
    var currentDate = ""
    var skipMarker = ""
    /**
     * -1 means no cards earned; a value n from 0 upward shows the cards at indices 0 through n.
     */
    var resultCount = 0
    var cardResId = 0
    /**
     * Set to false only when the stored mark date equals today.
     */
    var notPressedToday = true
    /**
     * One drawable per card view, in the same order as cardImage1 to cardImage7, so an index here
     * matches the view at that index in updateCards.
     */
    private val cardResIds = listOf(
        R.drawable.m_card,
        R.drawable.o_card,
        R.drawable.l_card,
        R.drawable.o_card,
        R.drawable.d_card,
        R.drawable.e_card,
        R.drawable.s_card
    )
    /**
     * Writes the mark date (today's unless another is given) and the current count to this
     * motivator's row. It opens and closes its own connection, so currentDate must already be set.
     */
    fun saveResult(markDate: String = currentDate) {

        // Only the holder's context is used; the database is opened by name, the same as in
        // onCreateView.
        val userDB: SQLiteDatabase =
            userDatabase.context.openOrCreateDatabase("motivSimDB", Context.MODE_PRIVATE, null)
        val data = ContentValues()
        data.put("resultData", markDate)
        data.put("count", resultCount)


        // The row is chosen by the id built into the where clause; if no row has that id, nothing
        // is written.
        userDB.update(
            "motivatortable",
            data,
            "id = " + motivatorId,
            null
        )
        userDB.close()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            motivatorId = it.getInt("id_tag")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_work, container, false)
        // Throws if the fragment has no context, so this needs the fragment to be attached.
        userDatabase = context?.let { DatabaseHolder(it) }!!
        backButton = rootView.findViewById(R.id.btn_back_work)
        todayLayout = rootView.findViewById(R.id.btn_today_work)
        monthText = rootView.findViewById(R.id.text_month_calendar_item)
        yearText = rootView.findViewById(R.id.text_year_calendar_item)
        dateText = rootView.findViewById(R.id.text_date_calendar_item)
        dayText = rootView.findViewById(R.id.text_day_calendar_item)
        mainCardImage = rootView.findViewById(R.id.imageView_onclick_main_work)
        backImage = rootView.findViewById(R.id.image_back_work)
        titleText = rootView.findViewById(R.id.textView_title_work)
        subtitleText = rootView.findViewById(R.id.textView_date_work)
        val motivationText = rootView.findViewById<TextView>(R.id.textView_motivation_text_work)
        cardImage1 = rootView.findViewById(R.id.imageView_M)
        cardImage2 = rootView.findViewById(R.id.imageView_O)
        cardImage3 = rootView.findViewById(R.id.imageView_L)
        cardImage4 = rootView.findViewById(R.id.imageView_O_2)
        cardImage5 = rootView.findViewById(R.id.imageView_D)
        cardImage6 = rootView.findViewById(R.id.imageView_E)
        cardImage7 = rootView.findViewById(R.id.imageView_C)
        val information: MutableList<ItemData> = ArrayList()
        val database: SQLiteDatabase =
            userDatabase.context.openOrCreateDatabase("motivSimDB", Context.MODE_PRIVATE, null)
        val cursor: Cursor = database.query(
            "motivatortable",
            null,
            "id = ?",
            arrayOf(motivatorId.toString()),
            null,
            null,
            "id"
        )
        // A row for motivatorId must exist; the return value is not checked, so with no row the
        // reads below fail.
        cursor.moveToFirst()
        val idIndex = cursor.getColumnIndex("id")
        val nameIndex = cursor.getColumnIndex("name")
        val startDataIndex = cursor.getColumnIndex("startData")
        val resultDataIndex = cursor.getColumnIndex("resultData")
        val countIndex = cursor.getColumnIndex("count")
        val imageIndex = cursor.getColumnIndex("image")
        val element = ItemData()
        element.id = cursor.getInt(idIndex)
        element.name = cursor.getString(nameIndex)
        element.startData = cursor.getString(startDataIndex)
        element.resultData = cursor.getString(resultDataIndex)
        element.count = cursor.getInt(countIndex)
        element.image = cursor.getInt(imageIndex)
        // The list only ever holds this one element, read back at INITIAL_INDEX.
        information.add(INITIAL_INDEX, element)
        cursor.close()
        database.close()
        // Each !! throws if that column was null in the stored row.
        title = information[INITIAL_INDEX].name!!
        resultCount = information[INITIAL_INDEX].count!!
        startDate = information[INITIAL_INDEX].startData!!
        resultDate = information[INITIAL_INDEX].resultData!!
        cardResId = information[INITIAL_INDEX].image!!
        // The pattern uses the default locale's month names, so the stored mark dates only match
        // strings formatted the same way on the same locale.
        val pattern = "dd.MMMyyyy"
        val dateFormat = SimpleDateFormat(pattern)
        currentDate = dateFormat.format(Date())
        // Must be in the same format as currentDate, or neither equality test below can ever
        // match.
        skipMarker = DateUtils.yesterdayDate()

        // Marked today already, marked on the previous date, or a day was missed and progress resets
        if (resultDate == currentDate) {

            notPressedToday = false
            showCardImage()

            (activity as MainActivity).supportFragmentManager.let {
                ScreenDialog(
                    "Уже нажимал",
                    "Сегодня ты уже выполнил то, что планировал. Выполняй завтра и возвращайся"
                ).show(
                    it,
                    "dialog_screen"
                )
            }
        } else if (resultDate == skipMarker) {

            // The last mark is on the skipMarker date, so the streak continues; showing the date
            // tile instead of the card leaves today open to mark.
            showDateAndDay()

        } else {

            // -1 means no cards earned. The reset is stored under skipMarker, as a new target is,
            // so today can still be marked, also after reopening later today.
            resultCount = -1
            saveResult(skipMarker)
            resetCardImages()
            showDateAndDay()

            (activity as MainActivity).supportFragmentManager.let {
                ScreenDialog(
                    "Пропустил день",
                    "Для того, что бы достигнуть цели, необходимо ставить отметки о выполнении каждый день. Теперь придётся" +
                            " начать всё с начала"
                ).show(
                    it,
                    "dialog_screen"
                )
            }
        }

        // Runs after every branch, so a reset to -1 leaves all seven cards empty and any other
        // count draws its cards.
        updateCards()
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH)
        val monthString = arrayOf(
            "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
            "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
        )
        // Calendar.MONTH is zero-based (January is 0), so it indexes the array directly.
        val displayedMonth = monthString[month]

        val year = Calendar.getInstance().get(Calendar.YEAR)
        val displayedYear = year.toString()

        val date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val displayedDate = date.toString()

        monthText.text = displayedMonth
        yearText.text = displayedYear
        dateText.text = displayedDate
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val daysOfWeek = arrayOf(
            "Воскресенье", "Понедельник", "Вторник", "Среда",
            "Четверг", "Пятница", "Суббота"
        )
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one and
        // the Sunday-first array.
        dayText.text = daysOfWeek[dayOfWeek - 1]
        // Clicks on the today tile go to WorkToggleListener, which gets this fragment and the root
        // view.
        todayLayout.setOnClickListener(WorkToggleListener(this, rootView as ViewGroup))
        backButton.setOnClickListener(BackClickListener(2, this))
        return rootView
    }

    private fun resetCardImages() {
        val cardImages = listOf(
            cardImage1,
            cardImage2,
            cardImage3,
            cardImage4,
            cardImage5,
            cardImage6,
            cardImage7
        )
        // Every card is drawn empty, whatever resultCount holds.
        for (i in cardImages) i.setImageResource(R.drawable.empty_card)
    }

    fun showCardImage() {
        dateText.visibility = View.GONE
        dayText.visibility = View.GONE
        mainCardImage.visibility = View.VISIBLE
    }

    private fun showDateAndDay() {
        dateText.visibility = View.VISIBLE
        dayText.visibility = View.VISIBLE
        mainCardImage.visibility = View.GONE
    }
    /**
     * Redraws the title, start date, background image and letter cards from the fields, so the
     * fields must be updated before it is called. For example, resultCount 0 draws only the first
     * card, and 3 draws the first four.
     */
    fun updateCards() {
        titleText.text = title
        subtitleText.text = startDate
        backImage.setImageResource(cardResId)
        val cardImages = listOf(
            cardImage1,
            cardImage2,
            cardImage3,
            cardImage4,
            cardImage5,
            cardImage6,
            cardImage7
        )
        // Any negative count shows all cards empty instead of looping.
        if (resultCount < 0) {
            resetCardImages()
        } else {
            // The range is inclusive, so a count of n fills n + 1 cards.
            for (index in 0..resultCount) {
                cardImages[index].setImageResource(cardResIds[index])
            }
        }
    }
    companion object {
        private const val INITIAL_INDEX = 0
    }
}
