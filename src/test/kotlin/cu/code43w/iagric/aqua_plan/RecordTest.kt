/*
 * Exercises the record form on MainActivity. It covers validation, the need for a device location,
 * sending to the server and marking the cached row synced, and retrying a refused record with
 * Sincronizar. deviceLocation sets what the location source returns before the activity opens.
 */
package cu.code43w.iagric.aqua_plan

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.patloew.colocation.CoLocation
import cu.code43w.iagric.aqua_plan.repository.LocationRepository
import cu.code43w.iagric.aqua_plan.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RecordTest {
    @get:Rule val stand = Stand()
    @get:Rule val compose = createEmptyComposeRule()

    private val flagged = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)

    /**
     * Opens MainActivity with a valid token in the stored preferences.
     */
    private fun open() {
        stand.preferences(token = stand.token())
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Types the name and code, then picks La Habana in the first Toggle menu dropdown. Unless
     * municipio is false, it also picks Playa in the second.
     */
    private fun fill(nombre: String, codigo: String, municipio: Boolean = true) {
        compose.onNodeWithText("Nombre").performTextInput(nombre)
        compose.onNodeWithText("Código Reup").performTextInput(codigo)
        compose.onAllNodesWithContentDescription("Toggle menu")[0].performClick()
        compose.onNodeWithText("La Habana").performClick()
        if (!municipio) return
        compose.onAllNodesWithContentDescription("Toggle menu")[1].performClick()
        compose.onNodeWithText("Playa").performClick()
    }

    /**
     * Taps Add Item, then waits up to 10 seconds for the given message.
     */
    private fun send(message: String) {
        compose.onNodeWithContentDescription("Add Item").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Every cached row, both synced and pending.
     */
    private fun rows() = runBlocking { cache().getSyncedAsync(true) + cache().getSyncedAsync(false) }

    @Test
    fun invalidFormsAreFlaggedAndNothingIsStored() {
        deviceLocation(23.1, -82.4)
        open()
        // Submitting an empty form flags all three fields.
        compose.onNodeWithContentDescription("Add Item").performClick()
        compose.onNodeWithText("Nombre").assert(flagged)
        compose.onNodeWithText("Código Reup").assert(flagged)
        compose.onNodeWithText("Municipio").assert(flagged)
        // A letter in the code and no municipio keep those two fields flagged, while the name
        // passes.
        fill("Lácteos", "12a", municipio = false)
        compose.onNodeWithContentDescription("Add Item").performClick()
        compose.onNodeWithText("Código Reup").assert(flagged)
        compose.onNodeWithText("Municipio").assert(flagged)
        compose.waitForIdle()
        // Neither the cache nor the server gets a row from an invalid form.
        assertTrue(rows().isEmpty())
        assertTrue(stand.server.records().isEmpty())
    }

    @Test
    fun withoutLocationNothingIsSent() {
        deviceLocation(null)
        open()
        fill("Lácteos", "1234")
        // With no location, the form shows this message and stores nothing, not even a pending
        // row.
        send("Ubicación no disponible.")
        assertTrue(rows().isEmpty())
        assertTrue(stand.server.records().isEmpty())
    }

    @Test
    fun aValidRecordReachesTheServerAndIsMarkedSynced() {
        deviceLocation(23.1, -82.4)
        open()
        fill("Lácteos", "1234")
        send("Sync Statics")
        val record = stand.server.records().single()
        assertEquals("Lácteos", record["nombre_industria"])
        // The code is sent as a number, the municipio as its code string, and the coordinates as
        // strings.
        assertEquals(1234L, record["reup_code"])
        assertEquals("2301", record["municipio_code"])
        assertEquals("23.1", record["latitud"])
        assertEquals("-82.4", record["longitud"])
        val row = rows().single()
        assertTrue(row.sync)
        // The cached row is marked synced and keeps the id the server gave the record.
        assertEquals(record["id"], row.apiID)
    }

    @Test
    fun aCorrectedFormIsSentOnceByOneTap() {
        deviceLocation(23.1, -82.4)
        open()
        // 12x4 is refused first. After the fix, one tap must give exactly one server record.
        fill("Lácteos", "12x4")
        compose.onNodeWithContentDescription("Add Item").performClick()
        compose.onNodeWithText("Código Reup").assert(flagged)
        compose.onNodeWithText("Código Reup").performTextReplacement("1234")
        send("Sync Statics")
        compose.waitForIdle()
        assertEquals(1234L, stand.server.records().single()["reup_code"])
        assertTrue(rows().single().sync)
    }

    @Test
    fun aRefusedRecordStaysPendingUntilSync() {
        deviceLocation(23.1, -82.4)
        open()
        // While the server refuses, the row is kept unsynced in the cache.
        stand.server.setAccepting(false)
        fill("Lácteos", "1234")
        send("Algo salió mal")
        assertEquals(false, rows().single().sync)
        assertTrue(stand.server.records().isEmpty())

        stand.server.setAccepting(true)
        // Once the server accepts again, Sincronizar sends the pending row and stores its server
        // id.
        compose.onNodeWithContentDescription("Sincronizar").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Sync Statics").fetchSemanticsNodes().isNotEmpty() }
        val row = rows().single()
        assertTrue(row.sync)
        assertEquals(stand.server.records().single()["id"], row.apiID)
    }

    @Test
    fun locationUpdatesCanBeStoppedBeforeTheyStart() {
        // Stopping updates that were never started must not throw.
        LocationRepository(CoLocation.from(context), CoroutineScope(Dispatchers.IO)).stopLocationUpdates()
    }
}
