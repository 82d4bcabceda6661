/*
 * Static helpers for the app: writers that lay typed fields into a Parcel, an app-op aware
 * permission check, an IME hint lookup from ancestor views, a dispatcher that calls functions held
 * in a script scope, a factory for a single-thread executor, and small lookups, plus tables of
 * styleable attribute IDs. The Parcel writers share one layout: fixed-size values get a header int
 * built from the caller's type followed by the value. Variable-size values go through
 * writeHeaderStart, write their payload, then call writeHeaderEnd to back-fill the payload length.
 * Elements inside arrays and lists are framed the same way by writeLengthPrefixedParcelable. The
 * only state the writers share is the Parcel's data position, which they move and restore.
 */
package app.util2;

import corecompat.AppOpsCompat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.WithHint;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.proto.ConditionType;

import coreutil.PackageMatcher;

import script.JsFunction;
import script.JsArgs;
import script.JsCallContext;
import script.JsValue;
import script.JsIdentifier;
import script.JsRuntime;
import script.ScriptScope;

import measurement.PackageNames;
import measurement.Evaluable;
import measurement.ValueHolder;
import measurement.ValueRegistry;

import threading.NamedThreadFactory;

public final class ParcelUtils implements Evaluable {
    /**
     * Each of these arrays lists attribute resource IDs. A TypedArray obtained with one of them is
     * indexed by position in that array, so reordering, inserting or removing an entry shifts
     * every index read against it.
     */
    public static final int[] LottieAnimationView = {com.solletor.khmer.keyboard.R.attr.lottie_autoPlay, com.solletor.khmer.keyboard.R.attr.lottie_cacheComposition, com.solletor.khmer.keyboard.R.attr.lottie_clipToCompositionBounds, com.solletor.khmer.keyboard.R.attr.lottie_colorFilter, com.solletor.khmer.keyboard.R.attr.lottie_enableMergePathsForKitKatAndAbove, com.solletor.khmer.keyboard.R.attr.lottie_fallbackRes, com.solletor.khmer.keyboard.R.attr.lottie_fileName, com.solletor.khmer.keyboard.R.attr.lottie_ignoreDisabledSystemAnimations, com.solletor.khmer.keyboard.R.attr.lottie_imageAssetsFolder, com.solletor.khmer.keyboard.R.attr.lottie_loop, com.solletor.khmer.keyboard.R.attr.lottie_progress, com.solletor.khmer.keyboard.R.attr.lottie_rawRes, com.solletor.khmer.keyboard.R.attr.lottie_renderMode, com.solletor.khmer.keyboard.R.attr.lottie_repeatCount, com.solletor.khmer.keyboard.R.attr.lottie_repeatMode, com.solletor.khmer.keyboard.R.attr.lottie_speed, com.solletor.khmer.keyboard.R.attr.lottie_url};
    public static final int[] ScrollingViewBehavior_Layout = {com.solletor.khmer.keyboard.R.attr.layout_scrollEffect, com.solletor.khmer.keyboard.R.attr.layout_scrollFlags, com.solletor.khmer.keyboard.R.attr.layout_scrollInterpolator};
    /**
     * Framework attributes from android.R.attr come first, followed by the app's own attributes;
     * the position rules above apply across both groups alike.
     */
    public static final int[] BottomSheetBehavior_Layout = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.solletor.khmer.keyboard.R.attr.backgroundTint, com.solletor.khmer.keyboard.R.attr.behavior_draggable, com.solletor.khmer.keyboard.R.attr.behavior_expandedOffset, com.solletor.khmer.keyboard.R.attr.behavior_fitToContents, com.solletor.khmer.keyboard.R.attr.behavior_halfExpandedRatio, com.solletor.khmer.keyboard.R.attr.behavior_hideable, com.solletor.khmer.keyboard.R.attr.behavior_peekHeight, com.solletor.khmer.keyboard.R.attr.behavior_saveFlags, com.solletor.khmer.keyboard.R.attr.behavior_skipCollapsed, com.solletor.khmer.keyboard.R.attr.gestureInsetBottomIgnored, com.solletor.khmer.keyboard.R.attr.marginLeftSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.marginRightSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.marginTopSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.paddingBottomSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.paddingLeftSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.paddingRightSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.paddingTopSystemWindowInsets, com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay};
    public static final int[] CardView = {android.R.attr.minWidth, android.R.attr.minHeight, com.solletor.khmer.keyboard.R.attr.cardBackgroundColor, com.solletor.khmer.keyboard.R.attr.cardCornerRadius, com.solletor.khmer.keyboard.R.attr.cardElevation, com.solletor.khmer.keyboard.R.attr.cardMaxElevation, com.solletor.khmer.keyboard.R.attr.cardPreventCornerOverlap, com.solletor.khmer.keyboard.R.attr.cardUseCompatPadding, com.solletor.khmer.keyboard.R.attr.contentPadding, com.solletor.khmer.keyboard.R.attr.contentPaddingBottom, com.solletor.khmer.keyboard.R.attr.contentPaddingLeft, com.solletor.khmer.keyboard.R.attr.contentPaddingRight, com.solletor.khmer.keyboard.R.attr.contentPaddingTop};
    public static final int[] Chip = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.solletor.khmer.keyboard.R.attr.checkedIcon, com.solletor.khmer.keyboard.R.attr.checkedIconEnabled, com.solletor.khmer.keyboard.R.attr.checkedIconTint, com.solletor.khmer.keyboard.R.attr.checkedIconVisible, com.solletor.khmer.keyboard.R.attr.chipBackgroundColor, com.solletor.khmer.keyboard.R.attr.chipCornerRadius, com.solletor.khmer.keyboard.R.attr.chipEndPadding, com.solletor.khmer.keyboard.R.attr.chipIcon, com.solletor.khmer.keyboard.R.attr.chipIconEnabled, com.solletor.khmer.keyboard.R.attr.chipIconSize, com.solletor.khmer.keyboard.R.attr.chipIconTint, com.solletor.khmer.keyboard.R.attr.chipIconVisible, com.solletor.khmer.keyboard.R.attr.chipMinHeight, com.solletor.khmer.keyboard.R.attr.chipMinTouchTargetSize, com.solletor.khmer.keyboard.R.attr.chipStartPadding, com.solletor.khmer.keyboard.R.attr.chipStrokeColor, com.solletor.khmer.keyboard.R.attr.chipStrokeWidth, com.solletor.khmer.keyboard.R.attr.chipSurfaceColor, com.solletor.khmer.keyboard.R.attr.closeIcon, com.solletor.khmer.keyboard.R.attr.closeIconEnabled, com.solletor.khmer.keyboard.R.attr.closeIconEndPadding, com.solletor.khmer.keyboard.R.attr.closeIconSize, com.solletor.khmer.keyboard.R.attr.closeIconStartPadding, com.solletor.khmer.keyboard.R.attr.closeIconTint, com.solletor.khmer.keyboard.R.attr.closeIconVisible, com.solletor.khmer.keyboard.R.attr.ensureMinTouchTargetSize, com.solletor.khmer.keyboard.R.attr.hideMotionSpec, com.solletor.khmer.keyboard.R.attr.iconEndPadding, com.solletor.khmer.keyboard.R.attr.iconStartPadding, com.solletor.khmer.keyboard.R.attr.rippleColor, com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay, com.solletor.khmer.keyboard.R.attr.showMotionSpec, com.solletor.khmer.keyboard.R.attr.textEndPadding, com.solletor.khmer.keyboard.R.attr.textStartPadding};
    public static final int[] ClockFaceView = {com.solletor.khmer.keyboard.R.attr.clockFaceBackgroundColor, com.solletor.khmer.keyboard.R.attr.clockNumberTextColor};
    public static final int[] ClockHandView = {com.solletor.khmer.keyboard.R.attr.clockHandColor, com.solletor.khmer.keyboard.R.attr.materialCircleRadius, com.solletor.khmer.keyboard.R.attr.selectorSize};
    public static final int[] FloatingActionButton_Behavior_Layout = {com.solletor.khmer.keyboard.R.attr.behavior_autoHide, com.solletor.khmer.keyboard.R.attr.behavior_autoShrink};
    public static final int[] FloatingActionButton_AutoHideBehavior_Layout = {com.solletor.khmer.keyboard.R.attr.behavior_autoHide};
    public static final int[] ForegroundLinearLayout = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.solletor.khmer.keyboard.R.attr.foregroundInsidePadding};
    public static final int[] MaterialAutoCompleteTextView = {android.R.attr.inputType, android.R.attr.popupElevation, com.solletor.khmer.keyboard.R.attr.simpleItemLayout, com.solletor.khmer.keyboard.R.attr.simpleItemSelectedColor, com.solletor.khmer.keyboard.R.attr.simpleItemSelectedRippleColor, com.solletor.khmer.keyboard.R.attr.simpleItems};
    public static final int[] MaterialButton = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.solletor.khmer.keyboard.R.attr.backgroundTint, com.solletor.khmer.keyboard.R.attr.backgroundTintMode, com.solletor.khmer.keyboard.R.attr.cornerRadius, com.solletor.khmer.keyboard.R.attr.elevation, com.solletor.khmer.keyboard.R.attr.icon, com.solletor.khmer.keyboard.R.attr.iconGravity, com.solletor.khmer.keyboard.R.attr.iconPadding, com.solletor.khmer.keyboard.R.attr.iconSize, com.solletor.khmer.keyboard.R.attr.iconTint, com.solletor.khmer.keyboard.R.attr.iconTintMode, com.solletor.khmer.keyboard.R.attr.rippleColor, com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay, com.solletor.khmer.keyboard.R.attr.strokeColor, com.solletor.khmer.keyboard.R.attr.strokeWidth, com.solletor.khmer.keyboard.R.attr.toggleCheckedStateOnClick};
    public static final int[] MaterialButtonToggleGroup = {com.solletor.khmer.keyboard.R.attr.checkedButton, com.solletor.khmer.keyboard.R.attr.selectionRequired, com.solletor.khmer.keyboard.R.attr.singleSelection};
    public static final int[] MaterialCalendar = {android.R.attr.windowFullscreen, com.solletor.khmer.keyboard.R.attr.dayInvalidStyle, com.solletor.khmer.keyboard.R.attr.daySelectedStyle, com.solletor.khmer.keyboard.R.attr.dayStyle, com.solletor.khmer.keyboard.R.attr.dayTodayStyle, com.solletor.khmer.keyboard.R.attr.nestedScrollable, com.solletor.khmer.keyboard.R.attr.rangeFillColor, com.solletor.khmer.keyboard.R.attr.yearSelectedStyle, com.solletor.khmer.keyboard.R.attr.yearStyle, com.solletor.khmer.keyboard.R.attr.yearTodayStyle};
    public static final int[] MaterialNavigationView_itemBackground = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.solletor.khmer.keyboard.R.attr.itemFillColor, com.solletor.khmer.keyboard.R.attr.itemShapeAppearance, com.solletor.khmer.keyboard.R.attr.itemShapeAppearanceOverlay, com.solletor.khmer.keyboard.R.attr.itemStrokeColor, com.solletor.khmer.keyboard.R.attr.itemStrokeWidth, com.solletor.khmer.keyboard.R.attr.itemTextColor};
    public static final int[] MaterialCardView = {android.R.attr.checkable, com.solletor.khmer.keyboard.R.attr.cardForegroundColor, com.solletor.khmer.keyboard.R.attr.checkedIcon, com.solletor.khmer.keyboard.R.attr.checkedIconGravity, com.solletor.khmer.keyboard.R.attr.checkedIconMargin, com.solletor.khmer.keyboard.R.attr.checkedIconSize, com.solletor.khmer.keyboard.R.attr.checkedIconTint, com.solletor.khmer.keyboard.R.attr.rippleColor, com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay, com.solletor.khmer.keyboard.R.attr.state_dragged, com.solletor.khmer.keyboard.R.attr.strokeColor, com.solletor.khmer.keyboard.R.attr.strokeWidth};
    public static final int[] MaterialRadioButton = {android.R.attr.button, com.solletor.khmer.keyboard.R.attr.buttonCompat, com.solletor.khmer.keyboard.R.attr.buttonIcon, com.solletor.khmer.keyboard.R.attr.buttonIconTint, com.solletor.khmer.keyboard.R.attr.buttonIconTintMode, com.solletor.khmer.keyboard.R.attr.buttonTint, com.solletor.khmer.keyboard.R.attr.centerIfNoTextEnabled, com.solletor.khmer.keyboard.R.attr.checkedState, com.solletor.khmer.keyboard.R.attr.errorAccessibilityLabel, com.solletor.khmer.keyboard.R.attr.errorShown, com.solletor.khmer.keyboard.R.attr.useMaterialThemeColors};
    public static final int[] MaterialRadioButtonTint = {com.solletor.khmer.keyboard.R.attr.buttonTint, com.solletor.khmer.keyboard.R.attr.useMaterialThemeColors};
    public static final int[] MaterialShape = {com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay};
    /**
     * The two lineHeight entries are distinct IDs from different namespaces, one from the
     * framework and one from the app, so both are kept.
     */
    public static final int[] MaterialTextAppearance = {android.R.attr.letterSpacing, android.R.attr.lineHeight, com.solletor.khmer.keyboard.R.attr.lineHeight};
    public static final int[] MaterialTextView = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.solletor.khmer.keyboard.R.attr.lineHeight};
    public static final int[] ShapeableImageView = {com.solletor.khmer.keyboard.R.attr.materialCircleRadius};
    public static final int[] ViewOffsetBehavior_Layout = {com.solletor.khmer.keyboard.R.attr.behavior_overlapTop};
    public static final int[] ShapeAppearance = {com.solletor.khmer.keyboard.R.attr.cornerFamily, com.solletor.khmer.keyboard.R.attr.cornerFamilyBottomLeft, com.solletor.khmer.keyboard.R.attr.cornerFamilyBottomRight, com.solletor.khmer.keyboard.R.attr.cornerFamilyTopLeft, com.solletor.khmer.keyboard.R.attr.cornerFamilyTopRight, com.solletor.khmer.keyboard.R.attr.cornerSize, com.solletor.khmer.keyboard.R.attr.cornerSizeBottomLeft, com.solletor.khmer.keyboard.R.attr.cornerSizeBottomRight, com.solletor.khmer.keyboard.R.attr.cornerSizeTopLeft, com.solletor.khmer.keyboard.R.attr.cornerSizeTopRight};
    public static final int[] Snackbar = {android.R.attr.maxWidth, com.solletor.khmer.keyboard.R.attr.actionTextColorAlpha, com.solletor.khmer.keyboard.R.attr.animationMode, com.solletor.khmer.keyboard.R.attr.backgroundOverlayColorAlpha, com.solletor.khmer.keyboard.R.attr.backgroundTint, com.solletor.khmer.keyboard.R.attr.backgroundTintMode, com.solletor.khmer.keyboard.R.attr.elevation, com.solletor.khmer.keyboard.R.attr.maxActionInlineWidth, com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay};
    public static final int[] TextAppearance = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.solletor.khmer.keyboard.R.attr.fontFamily, com.solletor.khmer.keyboard.R.attr.fontVariationSettings, com.solletor.khmer.keyboard.R.attr.textAllCaps, com.solletor.khmer.keyboard.R.attr.textLocale};
    public static final int[] TextInputLayout_FadingEdge = {com.solletor.khmer.keyboard.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] TextInputLayout = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.solletor.khmer.keyboard.R.attr.boxBackgroundColor, com.solletor.khmer.keyboard.R.attr.boxBackgroundMode, com.solletor.khmer.keyboard.R.attr.boxCollapsedPaddingTop, com.solletor.khmer.keyboard.R.attr.boxCornerRadiusBottomEnd, com.solletor.khmer.keyboard.R.attr.boxCornerRadiusBottomStart, com.solletor.khmer.keyboard.R.attr.boxCornerRadiusTopEnd, com.solletor.khmer.keyboard.R.attr.boxCornerRadiusTopStart, com.solletor.khmer.keyboard.R.attr.boxStrokeColor, com.solletor.khmer.keyboard.R.attr.boxStrokeErrorColor, com.solletor.khmer.keyboard.R.attr.boxStrokeWidth, com.solletor.khmer.keyboard.R.attr.boxStrokeWidthFocused, com.solletor.khmer.keyboard.R.attr.counterEnabled, com.solletor.khmer.keyboard.R.attr.counterMaxLength, com.solletor.khmer.keyboard.R.attr.counterOverflowTextAppearance, com.solletor.khmer.keyboard.R.attr.counterOverflowTextColor, com.solletor.khmer.keyboard.R.attr.counterTextAppearance, com.solletor.khmer.keyboard.R.attr.counterTextColor, com.solletor.khmer.keyboard.R.attr.endIconCheckable, com.solletor.khmer.keyboard.R.attr.endIconContentDescription, com.solletor.khmer.keyboard.R.attr.endIconDrawable, com.solletor.khmer.keyboard.R.attr.endIconMode, com.solletor.khmer.keyboard.R.attr.endIconTint, com.solletor.khmer.keyboard.R.attr.endIconTintMode, com.solletor.khmer.keyboard.R.attr.errorContentDescription, com.solletor.khmer.keyboard.R.attr.errorEnabled, com.solletor.khmer.keyboard.R.attr.errorIconDrawable, com.solletor.khmer.keyboard.R.attr.errorIconTint, com.solletor.khmer.keyboard.R.attr.errorIconTintMode, com.solletor.khmer.keyboard.R.attr.errorTextAppearance, com.solletor.khmer.keyboard.R.attr.errorTextColor, com.solletor.khmer.keyboard.R.attr.expandedHintEnabled, com.solletor.khmer.keyboard.R.attr.helperText, com.solletor.khmer.keyboard.R.attr.helperTextEnabled, com.solletor.khmer.keyboard.R.attr.helperTextTextAppearance, com.solletor.khmer.keyboard.R.attr.helperTextTextColor, com.solletor.khmer.keyboard.R.attr.hintAnimationEnabled, com.solletor.khmer.keyboard.R.attr.hintEnabled, com.solletor.khmer.keyboard.R.attr.hintTextAppearance, com.solletor.khmer.keyboard.R.attr.hintTextColor, com.solletor.khmer.keyboard.R.attr.passwordToggleContentDescription, com.solletor.khmer.keyboard.R.attr.passwordToggleDrawable, com.solletor.khmer.keyboard.R.attr.passwordToggleEnabled, com.solletor.khmer.keyboard.R.attr.passwordToggleTint, com.solletor.khmer.keyboard.R.attr.passwordToggleTintMode, com.solletor.khmer.keyboard.R.attr.placeholderText, com.solletor.khmer.keyboard.R.attr.placeholderTextAppearance, com.solletor.khmer.keyboard.R.attr.placeholderTextColor, com.solletor.khmer.keyboard.R.attr.prefixText, com.solletor.khmer.keyboard.R.attr.prefixTextAppearance, com.solletor.khmer.keyboard.R.attr.prefixTextColor, com.solletor.khmer.keyboard.R.attr.shapeAppearance, com.solletor.khmer.keyboard.R.attr.shapeAppearanceOverlay, com.solletor.khmer.keyboard.R.attr.startIconCheckable, com.solletor.khmer.keyboard.R.attr.startIconContentDescription, com.solletor.khmer.keyboard.R.attr.startIconDrawable, com.solletor.khmer.keyboard.R.attr.startIconTint, com.solletor.khmer.keyboard.R.attr.startIconTintMode, com.solletor.khmer.keyboard.R.attr.suffixText, com.solletor.khmer.keyboard.R.attr.suffixTextAppearance, com.solletor.khmer.keyboard.R.attr.suffixTextColor};
    public static final int[] ThemeEnforcement = {android.R.attr.textAppearance, com.solletor.khmer.keyboard.R.attr.enforceMaterialTheme, com.solletor.khmer.keyboard.R.attr.enforceTextAppearance};
    public static final ConditionType CONDITION_FALSE = new ConditionType("CONDITION_FALSE", 1);
    /**
     * These are three separate objects, not one shared reference, so comparing any two of them by
     * identity gives false.
     */
    public static final ParcelUtils INSTANCE = new ParcelUtils();
    public static final ParcelUtils SHARED_INSTANCE = new ParcelUtils();
    public static final ParcelUtils DEFAULT_INSTANCE = new ParcelUtils();

    public ParcelUtils() {
        super();
    }

    public ParcelUtils(boolean keepOriginal, Configuration newConfig) {
        super();
    }

    /**
     * Reads a given package's app ID from a resource.
     */
    @Nullable
    public static String getGoogleAppId(@NonNull Context context, @Nullable String packageName) {
        // Fails fast with a NullPointerException carrying the message "null reference" when
        // context is null, before any resource access.
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // Looks up a string resource named google_app_id. A null or empty packageName falls back
        // to the package returned by PackageNames.of for this context; otherwise the named package
        // is searched.
        int resourceId = resources.getIdentifier("google_app_id",
                "string", TextUtils.isEmpty(packageName) ? PackageNames.of(context) : packageName);
        // getIdentifier returns 0 when no such resource exists, so a missing resource yields null
        // rather than an exception.
        if (resourceId == 0) {
            return null;
        }
        // The ID can resolve yet still fail to load, for example when no value exists for the
        // current configuration; that NotFoundException is also mapped to null.
        try {
            return resources.getString(resourceId);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    /**
     * Returns PackageManager.PERMISSION_DENIED when the plain permission check fails or the uid
     * has no packages. It returns PERMISSION_GRANTED when the permission passes and either has no
     * matching app op or that op is allowed. It returns -2 when the permission passes but the op
     * is not allowed. The permission is always checked before the op, so an op result can never
     * override a denied permission.
     */
    public static int checkOpPermission(@NonNull Context context, @NonNull String permission, int pid, int uid, @Nullable String packageName) {
        int res = context.checkPermission(permission, pid, uid);
        if (res == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        // A null op means the permission has no app op behind it, so passing the plain check is
        // enough to grant.
        String op = corecompat.OpsHelper.permissionToOp(permission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // When no package is given, the first package registered for the uid is used. A uid shared
        // by several packages therefore has its op checked against only that first one.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }
        int nowUid = Process.myUid();
        String nowPackageName = context.getPackageName();
        boolean equalPackage = false;
        // Takes the self-check branch only when the uid is this process's own and
        // PackageMatcher.matches accepts the pair of package names.
        if (nowUid == uid && PackageMatcher.matches(nowPackageName, packageName)) {
            equalPackage = true;
        }
        if (equalPackage) {
            // On API 29 and above, the self case checks the op twice. First it checks for the
            // Binder calling uid with the given package; only if that is allowed does it check for
            // the target uid with this context's op package name. Both checks must report
            // MODE_ALLOWED to grant.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = AppOpsCompat.getAppOpsManager(context);
                res = AppOpsCompat.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (res == AppOpsManager.MODE_ALLOWED) {
                    res = AppOpsCompat.checkOp(appOpsManager, op, uid, AppOpsCompat.getOpPackageName(context));
                }
            } else {
                // Below API 29, and in every non-self case, the op is noted once against the
                // package name, so these paths record an op use rather than only querying it.
                res = corecompat.OpsHelper.noteOp(corecompat.OpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
            }
        } else {
            res = corecompat.OpsHelper.noteOp(corecompat.OpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        // -2: denied by the app op
        return res != AppOpsManager.MODE_ALLOWED ? -2 : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the full check for this process's own pid, uid and package name, so the result reflects
     * what this app may do right now.
     */
    public static int checkSelfOpPermission(@NonNull Context context, @NonNull String permission) {
        return checkOpPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }

    /**
     * True only when every bit in source is also set in the event's source. For example, with
     * source 0x1002, an event source of 0x1002 matches, but 0x0002 does not, because 0x0002 &
     * 0x1002 is 0x0002.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * Finds the given view's parent that is a {@link WithHint} and
     * sets the IME hint to the text from that {@link WithHint} onto the editor info.
     *
     * @param editorInfo editor info on which to set the hint
     * @return the given input connection
     */
    @Nullable
    public static InputConnection setHintFromParent(@Nullable InputConnection ic, @NonNull EditorInfo editorInfo,
                                    @NonNull View theView) {
        // A null connection is passed straight back, and editorInfo is left untouched.
        if (ic == null) {
            return null;
        }
        // An existing hint on editorInfo is never overwritten, so the ancestor walk only runs when
        // no hint is set yet.
        if (editorInfo.hintText != null) return ic; // respect hint
        ViewParent et = theView.getParent();
        // Walks up through ancestors for as long as they are Views and stops at the first non-View
        // parent, such as the view root, or at null.
        for (; et instanceof View; et = et.getParent()) {
            if (!(et instanceof WithHint)) continue;
            WithHint layout = (WithHint) et;
            // The nearest WithHint ancestor wins; farther ones are never consulted. Whatever
            // getHint returns is copied as is.
            editorInfo.hintText = layout.getHint();
            return ic;
        }
        return ic;
    }

    // Maps 0..4 to 1..5; anything else maps to 0.
    public static int mapEnumValue(int dir) {
        // No value inside the range maps to 0, so a caller can treat a result of 0 as "input was
        // out of range". For example, -1 and 5 both give 0.
        int ret;
        switch (dir) {
            case 0:
                ret = 1;
                break;
            case 1:
                ret = 2;
                break;
            case 2:
                ret = 3;
                break;
            case 3:
                ret = 4;
                break;
            case 4:
                ret = 5;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    /**
     * Booleans are stored as an int, 1 or 0, after a header that carries the type OR'd with a
     * constant. Unlike the variable-size writers below, there is no separate length slot.
     */
    public static void writeBoolean(@NonNull Parcel parcel, int type, boolean value) {
        parcel.writeInt(type | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Frames one Parcelable as a length int followed by its bytes, so a reader can skip or bound
     * the element.
     */
    public static void writeLengthPrefixedParcelable(@NonNull Parcel parcel,
                                              @NonNull Parcelable parcelable, int flags) {
        int start = parcel.dataPosition();
        // The 1 here is only a placeholder and is overwritten below. It must still be written so
        // the payload starts 4 bytes later.
        parcel.writeInt(1);
        int childStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int total = parcel.dataPosition();
        // Seeks back to the placeholder, writes the payload size, then returns to the end. For
        // example, with start at 40, childStart is 44; a 24-byte payload makes total 68, so 24 is
        // written at 40 and the position returns to 68.
        parcel.setDataPosition(start);
        parcel.writeInt(total - childStart);
        parcel.setDataPosition(total);
    }

    public static void writeFloat(@NonNull Parcel parcel, int type, float value) {
        parcel.writeInt(type | 0x40000);
        parcel.writeFloat(value);
    }

    public static void writeInt(@NonNull Parcel parcel, int type, int value) {
        parcel.writeInt(type | 0x40000);
        parcel.writeInt(value);
    }

    /**
     * A long uses a different constant in its header than the int-sized writers above, and its
     * payload is written with writeLong.
     */
    public static void writeLong(@NonNull Parcel parcel, int type, long value) {
        parcel.writeInt(type | 0x80000);
        parcel.writeLong(value);
    }

    /**
     * A null Bundle writes nothing at all, not even a header, so a reader sees the field as
     * absent. The other nullable writers below follow the same rule.
     */
    public static void writeBundle(@NonNull Parcel parcel, int type, @Nullable Bundle value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        parcel.writeBundle(value);
        writeHeaderEnd(parcel, start);
    }

    public static void writeByteArray(@NonNull Parcel parcel, @Nullable byte[] value) {
        if (value == null) {
            return;
        }
        // Unlike its siblings, this writer takes no type argument; it always writes the fixed type
        // 3 into the header.
        int start = writeHeaderStart(parcel, 3);
        parcel.writeByteArray(value);
        writeHeaderEnd(parcel, start);
    }

    /**
     * The payload is the array count followed by each inner array in order, all inside one header
     * and length frame.
     */
    public static void writeByteArrays(@NonNull Parcel parcel, int type, @Nullable byte[][] value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        int length = value.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; ++i) {
            parcel.writeByteArray(value[i]);
        }
        writeHeaderEnd(parcel, start);
    }

    public static void writeStrongBinder(@NonNull Parcel parcel, int type, @Nullable IBinder value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        parcel.writeStrongBinder(value);
        writeHeaderEnd(parcel, start);
    }

    public static void writeIntArray(@NonNull Parcel parcel, int type, @Nullable int[] value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        parcel.writeIntArray(value);
        writeHeaderEnd(parcel, start);
    }

    /**
     * The Parcelable writes its own bytes directly inside the frame, and flags are passed through
     * to writeToParcel unchanged.
     */
    public static void writeParcelable(@NonNull Parcel parcel, int type, @Nullable Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        value.writeToParcel(parcel, flags);
        writeHeaderEnd(parcel, start);
    }

    public static void writeString(@NonNull Parcel parcel, int type, @Nullable String value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        parcel.writeString(value);
        writeHeaderEnd(parcel, start);
    }

    public static void writeStringArray(@NonNull Parcel parcel, int type, @Nullable String[] value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        parcel.writeStringArray(value);
        writeHeaderEnd(parcel, start);
    }

    public static void writeStringList(@NonNull Parcel parcel, int type, @Nullable List value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        parcel.writeStringList(value);
        writeHeaderEnd(parcel, start);
    }

    /**
     * The payload is the element count, then one entry per element: a single 0 int for a null
     * element, or a length-prefixed element otherwise. The caller's flags are passed to each
     * element.
     */
    public static void writeParcelableArray(@NonNull Parcel parcel, int type,
                                     @Nullable Parcelable[] value, int flags) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        int count = value.length;
        parcel.writeInt(count);
        for (int i = 0; i < count; ++i) {
            Parcelable parcelable = value[i];
            // Null elements are kept in place as a 0 entry rather than dropped, so the count
            // written above still matches the number of entries that follow.
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeLengthPrefixedParcelable(parcel, parcelable, flags);
            }
        }
        writeHeaderEnd(parcel, start);
    }

    /**
     * Uses the same element layout as writeParcelableArray, but every element is written with
     * flags 0 whatever the caller needs.
     */
    public static void writeParcelableList(@NonNull Parcel parcel, int type,
                                    @Nullable List value) {
        if (value == null) {
            return;
        }
        int start = writeHeaderStart(parcel, type);
        int size = value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; ++i) {
            // The raw List is cast element by element, so a non-Parcelable, non-null element
            // throws ClassCastException partway through. This leaves the Parcel with a header
            // whose length slot is never back-filled.
            Parcelable parcelable = (Parcelable) value.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeLengthPrefixedParcelable(parcel, parcelable, 0);
            }
        }
        writeHeaderEnd(parcel, start);
    }

    /**
     * Every call must be followed by writeHeaderEnd with the returned position once the payload is
     * written. Frames can nest, because each pair keeps its own start value.
     */
    public static int writeHeaderStart(@NonNull Parcel parcel, int type) {
        // field header with a length placeholder; returns where the payload starts
        parcel.writeInt(type | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Expects start to be the value returned by writeHeaderStart. The length slot sits 4 bytes
     * before it, because a Parcel int takes 4 bytes.
     */
    public static void writeHeaderEnd(@NonNull Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // For example, a header written at 0 puts the type at 0 to 3 and the placeholder at 4 to
        // 7, so start is 8. A 12-byte payload gives an end of 20, so 12 is written at 4 and the
        // position goes back to 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Succeeds silently if the path is already a directory, and creates missing parents otherwise.
     * Because the method is static synchronized, calls from threads in this process run one at a
     * time on the class lock.
     */
    public static synchronized void ensureDirectory(File directory) throws IOException {
        if(directory.exists()) {
            if (!directory.isDirectory()) {
                throw new IOException(directory + " exists, but is not a directory");
            }
        } else if (!directory.mkdirs()) {
            throw new IOException("Can not create directory " + directory);
        }
    }

    /**
     * Calls a function by name from the scope. When the scope has no such member, it falls back to
     * a built-in hasOwnProperty; any other name throws IllegalArgumentException.
     */
    public static JsValue callObjectFunction(ScriptScope scope, JsValue target, JsCallContext callContext, List args) {
        // The target must be a JsIdentifier; any other JsValue fails this cast with
        // ClassCastException.
        JsIdentifier identifier = (JsIdentifier)target;
        // Scope members are checked first, so a scope entry named hasOwnProperty shadows the
        // built-in. If that entry is not a JsFunction, the call throws.
        if (scope.has(identifier.name)) {
           JsValue member = scope.get(identifier.name);
           if (member instanceof JsFunction) {
              return ((JsFunction)member).call(callContext, args);
           } else {
              throw new IllegalArgumentException(String.format("%s is not a function", identifier.name));
           }
        } else if ("hasOwnProperty".equals(identifier.name)) {
           JsArgs.checkArgumentCount("hasOwnProperty", 1, args);
           // The argument is evaluated in the call context and turned into a string, so an
           // expression argument is resolved before the scope lookup.
           String propertyName = callContext.evaluate((JsValue)args.get(0)).asString();
           if (scope.has(propertyName)) {
              return JsValue.TRUE;
           } else {
              return JsValue.FALSE;
           }
        } else {
           throw new IllegalArgumentException(String.format("Object has no function %s", identifier.name));
        }
     }

    /**
     * Each call asks JsRuntime.SUPPLIER for an object afresh and returns its value(), so the
     * result reflects the supplier at call time and is not cached here.
     */
    @Override
    public Object evaluate() {
        ValueHolder holder = ValueRegistry.HOLDER;
        return JsRuntime.SUPPLIER.get().value();
    }

    /**
     * Core size 0, a maximum of one thread and an unbounded queue mean tasks run one at a time in
     * submission order. The single thread ends after 30 seconds idle, and a new one is created for
     * the next task. Threads come from NamedThreadFactory with the given name.
     */
    public static Executor createNamedExecutor(String threadName) {
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), new NamedThreadFactory(threadName));
     }

    @Nullable
    public static String lookupValue(@Nullable String pair, @NonNull String[] first,
                                     @NonNull String[] second) {
        // second array sizes needn't match first
        int minLength = Math.min(first.length, second.length);
        // The arrays are treated as parallel pairs, and only indexes present in both are searched.
        // For example, with first {"a","b",null} and second {"x","y"}, "b" gives "y", but a null
        // pair gives null, because index 2 lies past the shorter length.
        for (int i = 0; i < minLength; i++) {
            @Nullable String firstResource = first[i];
            // A null pair matches a null entry in first, and the first matching index wins. A null
            // result can mean either that nothing matched or that the matched entry in second is
            // null.
            if (pair == null && firstResource == null) {
                return second[i];
            } else if (pair != null && pair.equals(firstResource)) {
                return second[i];
            }
        }
        return null;
    }
}
