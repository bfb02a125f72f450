/*
 * Unit checks of small helpers from several layers. They cover route lookup, the JSON adapters for
 * comma pairs and dates, the Room list converter, the string helpers and the dark-theme flag.
 */
package cu.code43w.iagric.aqua_plan

import android.text.style.AlignmentSpan
import androidx.test.ext.junit.runners.AndroidJUnit4
import cu.code43w.iagric.aqua_plan.App.Companion.isDarkThemeOn
import cu.code43w.iagric.aqua_plan.data.api.DateFieldAdapter
import cu.code43w.iagric.aqua_plan.data.api.PairIntIntAdapter
import cu.code43w.iagric.aqua_plan.data.db.Converters
import cu.code43w.iagric.aqua_plan.ui.main.MainNavRoute
import cu.code43w.iagric.aqua_plan.utils.dateFormat
import cu.code43w.iagric.aqua_plan.utils.dateFormatApi
import cu.code43w.iagric.aqua_plan.utils.endpoint
import cu.code43w.iagric.aqua_plan.utils.isToday
import cu.code43w.iagric.aqua_plan.utils.timeFormat
import cu.code43w.iagric.aqua_plan.utils.titled
import cu.code43w.iagric.aqua_plan.utils.toCenter
import cu.code43w.iagric.aqua_plan.utils.toDate
import cu.code43w.iagric.aqua_plan.utils.toString
import cu.code43w.iagric.aqua_plan.ux.NavRoute.Companion.navRoute
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HelpersTest {
    @Test
    fun routesAreFoundByTheirString() {
        assertSame(MainNavRoute.Sync, MainNavRoute.Sync.route.navRoute())
        // An unknown route string gives null rather than some default route.
        assertNull("nowhere".navRoute())
    }

    @Test
    fun commaPairsReadOnlyTwoParts() {
        val adapter = PairIntIntAdapter()
        assertEquals("3,7", adapter.toJson(3 to 7))
        assertEquals(3 to 7, adapter.fromJson("3,7"))
        // Three comma parts give null instead of the extra part being dropped.
        assertNull(adapter.fromJson("3,7,9"))
    }

    @Test
    fun datesReadInTheDayFirstPattern() {
        // Day, month, then two-digit year: 05/03/24 reads as 5 March 2024.
        val date = DateFieldAdapter().fromJson("05/03/24")!!
        val calendar = Calendar.getInstance().apply { time = date }
        assertEquals(listOf(2024, Calendar.MARCH, 5), listOf(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]))
        // A string holding only a time is expected to count as today.
        assertTrue("12:00:00".toDate(timeFormat).isToday())
        val newYearsEve = "31/12/25".toDate(dateFormat)
        // Dates go out as year-month-day. Both the adapter and toString with dateFormatApi turn
        // 31/12/25 into 2025-12-31.
        assertEquals("2025-12-31", DateFieldAdapter().toJson(newYearsEve))
        assertEquals("2025-12-31", newYearsEve.toString(dateFormatApi))
    }

    @Test
    fun roomListsKeepAnEmptyListEmpty() {
        val converters = Converters()
        // An empty stored string reads back as an empty list, not as a list with one element.
        assertEquals(emptyList<Int>(), converters.fromStringList(""))
        assertEquals(listOf(1, 2), converters.fromStringList(converters.listToString(listOf(1, 2))))
    }

    @Test
    fun textHelpers() {
        // Plain joins: api plus /v1/ gives api/v1/, and an empty suffix leaves api/ unchanged.
        assertEquals("api/v1/", "api".endpoint("/v1/"))
        assertEquals("api/", "api/".endpoint(""))
        // titled lowers the case and turns underscores into spaces.
        assertEquals("hello world", "HELLO_WORLD".titled())
        // Exactly one AlignmentSpan covers the six characters of centro.
        assertEquals(1, "centro".toCenter().getSpans(0, 6, AlignmentSpan::class.java).size)
        assertFalse(context.isDarkThemeOn)
    }
}
