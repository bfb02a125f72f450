/*
 * Builds the app's outlined text inputs on one private builder, TextBase. It writes each keystroke
 * into a MutableState owned by the caller and turns the IME key into a focus move or a focus
 * clear. TextClear and NumberClear add a clear button. Password adds a visibility toggle kept in
 * its own remembered state. DateText chains three numeric fields through focus requesters, and
 * DropdownList shows a disabled field whose text comes only from picking a menu item. Click
 * handlers come from action classes that receive the state they change, and error flags are set by
 * callers and only change how the fields look.
 */
package cu.code43w.iagric.aqua_plan.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import cu.code43w.iagric.aqua_plan.data.Result
import cu.code43w.iagric.aqua_plan.ui.theme.Wrong

/**
 * All fields share this builder. Typing writes straight into the caller's MutableState, so the
 * caller owns the value and any validation. Auto-capitalization is always off.
 */
@Composable
private fun TextBase(
    text: MutableState<String>,
    error: Boolean,
    label: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    focusRef: FocusRequester = FocusRequester.Default,
    nextFocusRef: FocusRequester? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Default,
    transformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    forceTrailing: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Read during composition because the keyboard actions run later, outside composition, where a
    // composition local cannot be read.
    val focusManager = LocalFocusManager.current
    // The trailing icon is only shown when there is text, unless forced
    val trailing = if (text.value.isNotEmpty() || forceTrailing) trailingIcon else null
    // Done clears focus with force set, which also hides the keyboard. Next moves only when
    // nextFocusRef is given; otherwise the key does nothing.
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = modifier.focusRequester(focusRef),
        enabled = enabled,
        label = { Text(label) },
        placeholder = { Text(placeholder ?: label) },
        trailingIcon = trailing,
        isError = error,
        visualTransformation = transformation,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(true) },
            onNext = { nextFocusRef?.requestFocus() }
        )
    )
}

/**
 * Clearing sets the text to "", which also hides the clear button until something is typed again.
 */
@Composable
fun TextClear(
    text: MutableState<String>,
    modifier: Modifier = Modifier,
    focusRef: FocusRequester = FocusRequester.Default,
    error: Boolean = false,
    label: String = "Texto",
    placeholder: String? = null,
    imeAction: ImeAction = ImeAction.Next,
    nextFocusRef: FocusRequester? = null,
) = TextBase(
    text = text,
    error = error,
    label = label,
    modifier = modifier,
    placeholder = placeholder,
    focusRef = focusRef,
    nextFocusRef = nextFocusRef,
    keyboardType = KeyboardType.Text,
    imeAction = imeAction,
    trailingIcon = { IconButton(TextClearAction(text), content = TextFieldSlots.clearTextIcon) }
)

/**
 * Same as TextClear but with the number keyboard. That only changes which keys are offered, so the
 * text is not checked to be numeric, and the caller has to parse it and set error.
 */
@Composable
fun NumberClear(
    text: MutableState<String>,
    modifier: Modifier = Modifier,
    focusRef: FocusRequester = FocusRequester.Default,
    error: Boolean = false,
    label: String = "Número",
    placeholder: String? = null,
    nextFocusRef: FocusRequester? = null,
    imeAction: ImeAction = ImeAction.Next
) = TextBase(
    text = text,
    error = error,
    label = label,
    modifier = modifier,
    placeholder = placeholder,
    focusRef = focusRef,
    nextFocusRef = nextFocusRef,
    keyboardType = KeyboardType.Number,
    imeAction = imeAction,
    trailingIcon = { IconButton(NumberClearAction(text), content = TextFieldSlots.clearNumberIcon) }
)

/**
 * Starts masked unless visibility is true. The trailing button flips the remembered state, and the
 * next recomposition swaps the transformation.
 */
@Composable
fun Password(
    password: MutableState<String>,
    modifier: Modifier = Modifier,
    focusRef: FocusRequester = FocusRequester.Default,
    error: Boolean = false,
    label: String = "Contraseña",
    nextFocusRef: FocusRequester? = null,
    visibility: Boolean = false
) {
    // The initial visibility is read once. Later changes to the visibility argument are ignored
    // because the remember has no key.
    val passwordVisibility = remember { mutableStateOf(visibility) }
    // The transformation changes only what is drawn, so password.value always holds the plain
    // text.
    val transformation = if (passwordVisibility.value) VisualTransformation.None
    else PasswordVisualTransformation()
    // The visibility toggle appears only once the password is non-empty, because forceTrailing
    // stays false.
    TextBase(
        text = password,
        error = error,
        label = label,
        modifier = modifier,
        focusRef = focusRef,
        nextFocusRef = nextFocusRef,
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Done,
        transformation = transformation,
        trailingIcon = {
            IconButton(
                onClick = PasswordVisibilityToggle(passwordVisibility),
            ) {
                // PasswordVisibilityIcon gets the visibility state and returns a composable, which
                // is invoked here at once so the icon is chosen on each recomposition.
                PasswordVisibilityIcon(passwordVisibility)()
            }
        }
    )
}

/**
 * Three numeric fields for day, month and year, each in a state owned by the caller. Values are
 * not range-checked here, so the caller validates them and passes error.
 */
@ExperimentalComposeUiApi
@Composable
fun DateText(
    error: Boolean,
    day: MutableState<String>,
    month: MutableState<String>,
    year: MutableState<String>,
) = Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    // In a Row each fillMaxWidth fraction applies to the width still left, not to the whole row.
    // On a 400 dp row, day takes 60 dp, month 0.3 × 340 = 102 dp and year 0.5 × 238 = 119 dp.
    // SpaceBetween spreads the remaining 119 dp between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The three requesters chain day to month to year. Year has no next target and uses Done,
        // so the chain ends by clearing focus.
        val (dia, mes, ano) = FocusRequester.createRefs()
        // Forcing the trailing slot has no visible effect here because no trailing icon is passed.
        TextBase(
            text = day,
            error = error,
            label = "Dia",
            modifier = Modifier.fillMaxWidth(0.15f),
            focusRef = dia,
            nextFocusRef = mes,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
            enabled = true,
            forceTrailing = true
        )
        // Month takes 30% of the width left after the day field, and Next moves focus on to the
        // year.
        TextBase(
            text = month,
            error = error,
            label = "Mes",
            modifier = Modifier.fillMaxWidth(0.3f),
            focusRef = mes,
            nextFocusRef = ano,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
            enabled = true,
            forceTrailing = true
        )
        // Year takes half of what remains after day and month. As the last field it has no next
        // requester.
        TextBase(
            text = year,
            error = error,
            label = "Año",
            modifier = Modifier.fillMaxWidth(0.5f),
            focusRef = ano,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            enabled = true,
            forceTrailing = true
        )
    }
    // One icon marks the whole date as wrong. All three fields share the same error flag.
    if (error) Icon(
        imageVector = Icons.Filled.Error,
        contentDescription = "Error",
        modifier = Modifier.padding(10.dp),
        tint = Wrong
    )
}

/**
 * Shows a read-only field with an arrow that opens a menu of the items in data. Each item is shown
 * by its toString, so T's toString decides the visible text, and two items with the same string
 * look the same.
 */
@Composable
fun <T> DropdownList(
    data: Result<List<T>>,
    label: String,
    error: Boolean,
    modifier: Modifier = Modifier,
    onItemSelect: (T) -> Unit
) {
    // The shown text belongs to this composable. It changes only when an item is picked and is not
    // reset when data changes.
    val text = remember { mutableStateOf("") }
    // One state drives both the arrow icon and the menu's expanded flag, so the two always agree.
    val open = remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When there is an error, the box keeps 90% of the width so the error icon beside it has
        // room.
        Box(
            modifier = if (error) Modifier.fillMaxWidth(0.9f) else Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The field is disabled, so the value can only come from picking a menu item.
            // forceTrailing keeps the arrow visible while the text is still empty.
            TextBase(
                text = text,
                error = error,
                label = label,
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                forceTrailing = true,
                trailingIcon = {
                    IconButton(onClick = DropdownToggleAction(open)) {
                        // DropdownToggleIcon is built from open and invoked right away, so the
                        // arrow is read again on each recomposition.
                        DropdownToggleIcon(open)()
                    }
                }
            )
            // Dismissing the menu, for example by tapping outside it, goes through
            // DropdownMenuDismissRequested with the same open state.
            DropdownMenu(expanded = open.value, onDismissRequest = DropdownMenuDismissRequested(open)) {
                // Failure and Loading show a single row, and tapping it only closes the menu. Any
                // other Result case shows an empty menu. A Success with an empty list also shows
                // an empty menu.
                when (data) {
                    is Result.Failure -> DropdownMenuItem(onClick = DropdownMenuDismissed(open),
                        content = TextFieldSlots.failureItem)
                    is Result.Loading -> DropdownMenuItem(onClick = DropdownMenuDismissed(open),
                        content = TextFieldSlots.loadingItem)
                    is Result.Success -> data.body.forEach { item ->
                        val s = item.toString()
                        // The display text is set before onItemSelect runs, and the menu closes
                        // last.
                        DropdownMenuItem(onClick = {
                            text.value = s
                            onItemSelect(item)
                            open.value = false
                        }) {
                            Text(s)
                        }
                    }
                    else -> {}
                }
            }
        }
        // Takes the width left beside the 90% box, with 5 dp horizontal padding.
        if (error) Icon(
            imageVector = Icons.Filled.Error,
            contentDescription = "Error",
            modifier = Modifier
                .padding(horizontal = 5.dp, vertical = 0.dp)
                .fillMaxWidth(),
            tint = Wrong
        )
    }
}
