/*
 * Converts the SDK's user-interaction models and screen info into EventProto messages, each built
 * through its protobuf builder. The functions share no state and can be called in any order.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.EventProto
import com.moloco.sdk.internal.services.ScreenInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.userinteraction.model.Button
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.userinteraction.model.Position
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.userinteraction.model.Size

/**
 * The when has no else branch, so adding a ButtonType without a case here stops compilation
 * instead of sending an unmapped type.
 */
internal fun Button.ButtonType.toProtoAction(): EventProto.ButtonMessage.Type =
    when (this) {
        Button.ButtonType.NONE -> EventProto.ButtonMessage.Type.NONE
        Button.ButtonType.CLOSE -> EventProto.ButtonMessage.Type.CLOSE
        Button.ButtonType.SKIP -> EventProto.ButtonMessage.Type.SKIP
        // The only case whose names differ: SKIP_DEC maps to DEC_SKIP.
        Button.ButtonType.SKIP_DEC -> EventProto.ButtonMessage.Type.DEC_SKIP
        Button.ButtonType.MUTE -> EventProto.ButtonMessage.Type.MUTE
        Button.ButtonType.UNMUTE -> EventProto.ButtonMessage.Type.UNMUTE
        Button.ButtonType.CTA -> EventProto.ButtonMessage.Type.CTA
        Button.ButtonType.REPLAY -> EventProto.ButtonMessage.Type.REPLAY
        Button.ButtonType.AD_BADGE -> EventProto.ButtonMessage.Type.AD_BADGE
    }

/**
 * Only the top-left corner, in dp, is set on the message.
 */
internal fun Position.toProtoPosition(): EventProto.PositionMessage =
    EventProto.PositionMessage.newBuilder()
        .setTopLeftXDp(topLeftXDp)
        .setTopLeftYDp(topLeftYDp)
        .build()

/**
 * Reuses SizeMessage for the whole screen, so screen and element sizes share one message type,
 * both in dp.
 */
internal fun ScreenInfo.toProtoScreenSize(): EventProto.SizeMessage =
    EventProto.SizeMessage.newBuilder()
        .setWidthDp(screenWidthDp)
        .setHeightDp(screenHeightDp)
        .build()

/**
 * Same shape as the screen mapping, but fed from an element Size rather than ScreenInfo.
 */
internal fun Size.toProtoSize(): EventProto.SizeMessage =
    EventProto.SizeMessage.newBuilder()
        .setWidthDp(widthDp)
        .setHeightDp(heightDp)
        .build()
