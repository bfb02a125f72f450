/*
 * Builds a Compose form for creating an Industria record and sends a valid entry to the view
 * model. invoke reads the view model's signal, passes it to ProcessSignal for snackbar feedback,
 * and wraps the view model's promu object and muni array as successful results for
 * NewIndustriaContent. The content keeps every field in local remembered state. When the signal is
 * an Action, it validates the fields once inside a LaunchedEffect and then calls either
 * addIndustria, through the onNewIndustria lambda, or refuseForm. Province choices come from
 * promu's keys, and municipality choices come from the array stored under the chosen province.
 */
package cu.code43w.iagric.aqua_plan.ui.main.newSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import cu.code43w.iagric.aqua_plan.data.Result
import cu.code43w.iagric.aqua_plan.repository.models.Industria
import cu.code43w.iagric.aqua_plan.ui.common.DropdownList
import cu.code43w.iagric.aqua_plan.ui.common.NumberClear
import cu.code43w.iagric.aqua_plan.ui.common.TextClear
import cu.code43w.iagric.aqua_plan.ui.common.rememberSignal
import cu.code43w.iagric.aqua_plan.ux.ProcessSignal
import cu.code43w.iagric.aqua_plan.ux.Signal
import cu.code43w.iagric.aqua_plan.ux.SnackBarControls

import org.json.JSONArray
import org.json.JSONObject

/**
 * snackBarControls is only forwarded to ProcessSignal and is not used anywhere else in the class.
 */
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
class NewScreen(private val snackBarControls: SnackBarControls? = null) {
    @Composable
    operator fun invoke(newViewModel: NewViewModel) {
        val state = newViewModel.rememberSignal()
        ProcessSignal(state.value, snackBarControls)
        // Keyed on newViewModel, these remembers read promu and muni once per view model instance,
        // so the form keeps those values until a different view model is passed.
        val promu = remember(newViewModel) { newViewModel.promu}
        val muni = remember(newViewModel) { newViewModel.muni}
        // send is true only while the signal is a Signal.Action. The completion callback given to
        // addIndustria is empty, so any feedback after saving has to come through the signal. The
        // form has no latitude or longitude inputs, so those values go out as empty strings.
        NewIndustriaContent(
            Result.Success(promu),
            Result.Success(muni),
            state.value is Signal.Action,
            newViewModel::refuseForm,
        ) { nombre, municipio, codigo, latitude, longitude, activa ->
            newViewModel.addIndustria(
                Industria(
                    nombre = nombre,
                    reup = codigo,
                    activa = activa,
                    municipio = municipio,
                    latitude = latitude,
                    longitude = longitude,
                )
            ) {}
        }
    }

    /**
     * Both results are cast to Result.Success (below and inside the effect), so any other Result
     * subtype would throw ClassCastException. invoke always passes Success here.
     */
    @Composable
    private fun NewIndustriaContent(
        promuResult: Result<JSONObject>,
        muniResult: Result<JSONArray>,
        send: Boolean = false,
        onRefused: () -> Unit,
        onNewIndustria: (nombre: String,
                         municipio: String,
                         codigo: Long,
                         latitude: String,
                         longitude: String,
                         activa: Boolean) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp, top = 30.dp, end = 30.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The state is remembered inside the Column, so it survives recomposition but not the
            // composable leaving composition. The error flags start false, so no field is marked
            // as an error before the first validation.
            val nombreState = remember { mutableStateOf("") }
            val nombreError = remember { mutableStateOf(false) }
            val municipioState = remember { mutableStateOf<String?>(null) }
            val provinciaState = remember { mutableStateOf<String?>(null) }
            val municipioError = remember { mutableStateOf(false) }
            val provinciaError = remember { mutableStateOf(false) }
            val latitudeState = remember { mutableStateOf("") }
            val longitudeState = remember { mutableStateOf("") }
            val codigoState = remember { mutableStateOf("") }
            val codigoError = remember { mutableStateOf(false) }
            val activaState = remember { mutableStateOf(true) }
            // The two FocusRequesters chain the fields: pressing next on the name field moves
            // focus to the Reup code field.
            val (nombreFocus, codigoFocus) = FocusRequester.createRefs()
            //UI
            TextClear(
                text = nombreState,
                modifier = Modifier.fillMaxWidth(),
                focusRef = nombreFocus,
                error = nombreError.value,
                label = "Nombre",
                nextFocusRef = codigoFocus,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The code is only checked with toLongOrNull during validation. For example, "123"
            // passes, while "12a" or "" sets codigoError.
            NumberClear(
                text = codigoState,
                modifier = Modifier.fillMaxWidth(),
                focusRef = codigoFocus,
                error = codigoError.value,
                label = "Código Reup",
                imeAction = ImeAction.Done,
            )
            Spacer(modifier = Modifier.height(20.dp))
            //SELECTORES
            val data = (promuResult as Result.Success).body
            DropdownList(
                data = Result.Success(
                    body = data.keys().asSequence().toList()
                ),
                label = "Provincia",
                error = provinciaError.value,
                modifier = Modifier.fillMaxWidth(),
                onItemSelect = { provinciaState.value = it }
            )
            Spacer(modifier = Modifier.height(20.dp))
            // This list is rebuilt on every recomposition from provinciaState and stays empty
            // until a province is picked. For a chosen key, each string in its JSONArray becomes
            // one option, and getJSONArray throws JSONException if that key does not hold an
            // array.
            DropdownList(
                data = Result.Success(
                    body = provinciaState.value?.run {
                        val jsonArray: JSONArray = data.getJSONArray(this)
                        mutableListOf<String>().apply {
                            for (it in 0 until jsonArray.length()) {
                                add(jsonArray.getString(it))
                            }
                        }.toList()
                    } ?: listOf()
                ),
                label = "Municipio",
                error = municipioError.value,
                modifier = Modifier.fillMaxWidth(),
                onItemSelect = { municipioState.value = it }
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Activa? ")
                // The handler ignores the value passed to it and flips the current state, which
                // gives the same result for a single tap.
                Switch(
                    checked = activaState.value,
                    onCheckedChange = {
                        activaState.value = !activaState.value
                    },
                )
            }
            //PROCESS
            if(send) LaunchedEffect(Unit) {
                // Validation runs once each time send turns true (one FAB tap), not on later
                // recompositions or edits; a refused form ends the signal, so the next tap is seen
                // again. Each row of muniBody is an array whose index 0 is the municipality name
                // and index 1 its code. The loop does not break, so with repeated names the last
                // matching row's code is used.
                val muniBody = (muniResult as Result.Success).body
                // Only emptiness is checked, so a name made of spaces passes.
                nombreError.value = nombreState.value.isEmpty()
                val codigo = codigoState.value.toLongOrNull()
                codigoError.value = codigo == null
                // Example: if "Playa" is selected and muniBody holds ["Playa","23"], then
                // municipioCod becomes "23". A name that matches no row leaves municipioCod null.
                var municipioCod: String? = null
                municipioState.value?.let {
                    for(i in 0 until muniBody.length()) {
                        if(muniBody.getJSONArray(i).getString(0) == it ) {
                            municipioCod=muniBody.getJSONArray(i).getString(1)
                        }
                    }
                }
                // The municipality is marked as an error both when nothing is selected and when
                // the selected name has no row in muniBody.
                municipioError.value = municipioCod==null
                if(!municipioError.value && !nombreError.value && !codigoError.value) {
                    // The non-null assertions rely on municipioError and codigoError having just
                    // been computed from these same values being null. onRefused lets the view
                    // model end the signal, so the next tap triggers validation again.
                    onNewIndustria(
                        nombreState.value,
                        municipioCod!!,
                        codigo!!,
                        latitudeState.value,
                        longitudeState.value,
                        activaState.value
                    )
                } else onRefused()
            }
        }
    }
}
