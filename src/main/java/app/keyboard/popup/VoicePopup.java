/*
 * A PopupWindow that shows the voice input panel. The constructor inflates one of several themed
 * layouts chosen by variant, wires the buttons to listener classes and gives the window an initial
 * size. The listeners call back into the keyboard service through the public callback fields, and
 * a click whose callback field is still null does nothing. KeyboardLayoutListener later resizes
 * the popup to the measured keyboard height, updates keyboardVisible and shows the popup when
 * showPending is set. setMessage and updateState recolor the message text using the same variant
 * index.
 */
package app.keyboard.popup;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solletor.khmer.keyboard.R;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;

public final class VoicePopup extends PopupWindow {
  /**
   * A static, so it is shared by every popup. KeyboardLayoutListener clears it when the keyboard
   * becomes visible and sets it when the keyboard goes away, in both cases only when a listening
   * callback is set.
   */
  public static boolean sClosed = true;

  /**
   * These are looked up in the inflated layout, so each layout must contain the ids
   * recognition_view, start, textview_language and message. Otherwise the fields stay null and
   * setMessage and updateState throw.
   */
  public RecognitionProgressView progressView;
  public ImageView startIcon;
  public TextView languageText;
  public TextView messageText;
  /**
   * The click listeners test these fields for null and cast each one to the service's matching
   * Impl class, so only those classes can be assigned here.
   */
  public   DeleteCallback deleteCallback;
  public StartCallback startCallback;
  public CommaCallback commaCallback;
  public DotCallback dotCallback;
  public SpaceCallback spaceCallback;
  public ListeningCallback listeningCallback;
  /**
   * The last keyboard height in pixels from KeyboardLayoutListener. It stays 0 until a layout pass
   * measures more than 100 pixels.
   */
  public int keyboardHeight;
  /**
   * keyboardVisible records the result of the last layout pass. showPending makes the next pass
   * that finds the keyboard visible show the popup at the bottom of anchorView, after which that
   * pass clears it.
   */
  public Boolean keyboardVisible;
  public Boolean showPending;
  /**
   * anchorView is both the view whose visible display frame is measured and the parent passed to
   * showAtLocation.
   */
  public View anchorView;
  public Context context;
  /**
   * The theme index given by the caller. It selects the layout, the normal message color and the
   * color used by updateState.
   */
  public int variant;

  public VoicePopup(View anchor, Context ctx,int variant) {
    super(ctx);
    // The Boolean fields are boxed, so they are set here before any listener reads them; if left
    // null, the unboxing in KeyboardLayoutListener would throw NullPointerException.
    this.keyboardHeight = 0;
    this.keyboardVisible = false;
    this.showPending = false;

    this.context = ctx;
    this.anchorView = anchor;
    this.variant = variant;
    LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    int layout;
    // Variants 1 to 23 map to layouts cvdigi2 to cvdigi24, and 0 or any other value, including
    // negatives, falls to cvdigi1. For example, variant 5 inflates cvdigi6.
    switch (this.variant) {
      case 1:
        layout = R.layout.cvdigi2;
        break;
      case 2:
        layout = R.layout.cvdigi3;
        break;
      case 3:
        layout = R.layout.cvdigi4;
        break;
      case 4:
        layout = R.layout.cvdigi5;
        break;
      case 5:
        layout = R.layout.cvdigi6;
        break;
      case 6:
        layout = R.layout.cvdigi7;
        break;
      case 7:
        layout = R.layout.cvdigi8;
        break;
      case 8:
        layout = R.layout.cvdigi9;
        break;
      case 9:
        layout = R.layout.cvdigi10;
        break;
      case 10:
        layout = R.layout.cvdigi11;
        break;
      case 11:
        layout = R.layout.cvdigi12;
        break;
      case 12:
        layout = R.layout.cvdigi13;
        break;
      case 13:
        layout = R.layout.cvdigi14;
        break;
      case 14:
        layout = R.layout.cvdigi15;
        break;
      case 15:
        layout = R.layout.cvdigi16;
        break;
      case 16:
        layout = R.layout.cvdigi17;
        break;
      case 17:
        layout = R.layout.cvdigi18;
        break;
      case 18:
        layout = R.layout.cvdigi19;
        break;
      case 19:
        layout = R.layout.cvdigi20;
        break;
      case 20:
        layout = R.layout.cvdigi21;
        break;
      case 21:
        layout = R.layout.cvdigi22;
        break;
      case 22:
        layout = R.layout.cvdigi23;
        break;
      case 23:
        layout = R.layout.cvdigi24;
        break;
      default:
        layout = R.layout.cvdigi1;
    }

    // The layout is inflated with no parent, so its root layout params are not resolved against a
    // container; the popup's own width and height size it instead.
    View view = inflater.inflate(layout, null, false);
    // Views are found on the inflated root, because the popup's content view is only set further
    // down.
    this.progressView = view.findViewById(R.id.recognition_view);
    this.startIcon = view.findViewById(R.id.start);
    this.languageText = view.findViewById(R.id.textview_language);
    this.messageText = view.findViewById(R.id.message);

    // Delete gets a touch listener instead of a click listener so that holding it repeats the
    // delete. The other buttons act once per click.
    view.findViewById(R.id.back).setOnTouchListener(new RepeatTouchListener(new DeleteClickListener(this)));
    view.findViewById(R.id.start).setOnClickListener(new StartClickListener(this));
    view.findViewById(R.id.dot).setOnClickListener(new DotClickListener(this));
    view.findViewById(R.id.comma).setOnClickListener(new CommaClickListener(this));
    view.findViewById(R.id.space).setOnClickListener(new SpaceClickListener(this));
    view.findViewById(R.id.engg).setOnClickListener(new ClosePopupClickListener(this));
    view.findViewById(R.id.eng).setOnClickListener(new ClosePopupClickListener(this));
    this.setContentView(view);
    // Requests that the soft input area be shown whenever this window gets input focus.
    this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    // getDimension returns a float in pixels and the cast truncates it, so 180.75 becomes 180.
    int height = (int)ctx.getResources().getDimension(R.dimen.digikeyboarddigiheight);
    // The dimen sets the width here and MATCH_PARENT fills the height, until
    // KeyboardLayoutListener switches to full width and keyboard height.
    resize(height, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Each size is in pixels or a LayoutParams constant such as MATCH_PARENT.
   */
  public final void resize(int width, int height) {
    // On a popup that is already showing, the new size takes effect only at the next show or
    // update call.
    this.setWidth(width);
    this.setHeight(height);
  }
  /**
   * Shows msg in red when err is true. Otherwise variants 0 to 23 use the t1 to t24 text colors
   * and any other value uses white, so variant 3 without an error gets t4digitextdigicolor.
   * Out-of-range variants therefore get white here, while the layout switch gives them cvdigi1.
   */
  public final void setMessage(boolean err, String msg) {
    int color;
    if (!err) {
      switch (this.variant) {
        case 0:
          color = R.color.t1digitextdigicolor;
          break;
        case 1:
          color = R.color.t2digitextdigicolor;
          break;
        case 2:
          color = R.color.t3digitextdigicolor;
          break;
        case 3:
          color = R.color.t4digitextdigicolor;
          break;
        case 4:
          color = R.color.t5digitextdigicolor;
          break;
        case 5:
          color = R.color.t6digitextdigicolor;
          break;
        case 6:
          color = R.color.t7digitextdigicolor;
          break;
        case 7:
          color = R.color.t8digitextdigicolor;
          break;
        case 8:
          color = R.color.t9digitextdigicolor;
          break;
        case 9:
          color = R.color.t10digitextdigicolor;
          break;
        case 10:
          color = R.color.t11digitextdigicolor;
          break;
        case 11:
          color = R.color.t12digitextdigicolor;
          break;
        case 12:
          color = R.color.t13digitextdigicolor;
          break;
        case 13:
          color = R.color.t14digitextdigicolor;
          break;
        case 14:
          color = R.color.t15digitextdigicolor;
          break;
        case 15:
          color = R.color.t16digitextdigicolor;
          break;
        case 16:
          color = R.color.t17digitextdigicolor;
          break;
        case 17:
          color = R.color.t18digitextdigicolor;
          break;
        case 18:
          color = R.color.t19digitextdigicolor;
          break;
        case 19:
          color = R.color.t20digitextdigicolor;
          break;
        case 20:
          color = R.color.t21digitextdigicolor;
          break;
        case 21:
          color = R.color.t22digitextdigicolor;
          break;
        case 22:
          color = R.color.t23digitextdigicolor;
          break;
        case 23:
          color = R.color.t24digitextdigicolor;
          break;
        default:
          color = R.color.white;
      }
    } else {
      color = R.color.red;
    }

    // Context.getColor turns the resource id into a color int and needs API level 23 or newer.
    this.messageText.setTextColor(this.context.getColor(color));
    this.messageText.setText(msg);
  }


  /**
   * Both branches hide the progress view and show the start icon, so listening only changes the
   * message color. With listening true, variant n from 1 to 23 uses the t(n+1) color and any other
   * variant uses the t1 color; with listening false the color is white. For example,
   * updateState(true) with variant 7 applies t8digitextdigicolor.
   */
  public final void updateState(boolean listening) {
    int color;
    if (listening) {
      if (this.variant == 1) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t2digitextdigicolor;
      } else if (this.variant == 2) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t3digitextdigicolor;
      } else if (this.variant == 3) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t4digitextdigicolor;
      } else if (this.variant == 4) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t5digitextdigicolor;
      } else if (this.variant == 5) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t6digitextdigicolor;
      } else if (this.variant == 6) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t7digitextdigicolor;
      } else if (this.variant == 7) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t8digitextdigicolor;
      } else if (this.variant == 8) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t9digitextdigicolor;
      } else if (this.variant == 9) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t10digitextdigicolor;
      } else if (this.variant == 10) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t11digitextdigicolor;
      } else if (this.variant == 11) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t12digitextdigicolor;
      } else if (this.variant == 12) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t13digitextdigicolor;
      } else if (this.variant == 13) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t14digitextdigicolor;
      } else if (this.variant == 14) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t15digitextdigicolor;
      } else if (this.variant == 15) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t16digitextdigicolor;
      } else if (this.variant == 16) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t17digitextdigicolor;
      } else if (this.variant == 17) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t18digitextdigicolor;
      } else if (this.variant == 18) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t19digitextdigicolor;
      } else if (this.variant == 19) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t20digitextdigicolor;
      } else if (this.variant == 20) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t21digitextdigicolor;
      } else if (this.variant == 21) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t22digitextdigicolor;
      } else if (this.variant == 22) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t23digitextdigicolor;
      } else if (this.variant == 23) {
        this.progressView.setVisibility( View.GONE);
        this.startIcon.setVisibility( View.VISIBLE);
        color = R.color.t24digitextdigicolor;
      } else {
        this.progressView.setVisibility(View.GONE);
        this.startIcon.setVisibility(View.VISIBLE);
        color = R.color.t1digitextdigicolor;
      }
    } else {
      this.progressView.setVisibility(View.GONE);
      this.startIcon.setVisibility(View.VISIBLE);
      color = R.color.white;
    }
    // Only the color changes here; the text stays whatever setMessage last set.
    this.messageText.setTextColor(this.context.getColor(color));
  }

  /**
   * These are marker interfaces with no methods. The listeners only test them for null and cast
   * them to the service's implementation classes to reach the service.
   */
  public interface DotCallback {
  }

  public interface SpaceCallback {
  }

  public interface CommaCallback {
  }

  public interface DeleteCallback {
  }

  public interface StartCallback {
  }

  public interface ListeningCallback {
  }
  /**
   * Same steps as the eng and engg buttons, but leaves sClosed unchanged.
   */
  public final void closePopup() {
    dismiss();
    this.progressView.stop();
    this.progressView.play();
  }

  // Fires the click on press and keeps repeating it while the view stays pressed
  public static final class RepeatTouchListener implements View.OnTouchListener {
    /**
     * The Handler is bound to the looper of the thread that builds the listener. Repeat posts
     * carry pressedView as their token so they can be removed per view.
     */
    public Handler handler;
    /**
     * Both values are in milliseconds. A hold of 1.22 s gives a click on press and clicks at 1000,
     * 1050, 1100, 1150 and 1200 ms, six in all.
     */
    public int initialDelay;
    public final int repeatInterval;
    public View pressedView;
    public final View.OnClickListener clickListener;
    public Runnable repeatRunnable;

    public RepeatTouchListener(View.OnClickListener clickListener) {
      this.handler = new Handler();
      this.initialDelay = 1000;
      this.repeatInterval = 50;
      this.clickListener = clickListener;
      this.repeatRunnable = new Runnable() {
        @Override
        public final void run() {
          // Other posts for this view are cleared so only one repeat stays queued. The next run is
          // scheduled before the click, so a slow click does not delay it, and a null pressedView
          // ends the chain.
          if (pressedView != null) {
            handler.removeCallbacksAndMessages(pressedView);
            handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + (long)repeatInterval);
            clickListener.onClick(pressedView);
          }

        }
      };
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
      int action = event.getAction();
      if (action == MotionEvent.ACTION_DOWN) {
        pressedView = v;
        // removeCallbacks drops any repeat still queued from an earlier press, whatever its token,
        // before the first repeat is scheduled.
        handler.removeCallbacks(repeatRunnable);
        handler.postAtTime(repeatRunnable, pressedView, SystemClock.uptimeMillis() + (long)initialDelay);
        // The first click fires at once on press. Returning true consumes the gesture, so the
        // later up and cancel events reach this listener.
        clickListener.onClick(v);
        return true;
      }

      if ((action == MotionEvent.ACTION_UP)
              || (action == MotionEvent.ACTION_CANCEL)
              || (action == MotionEvent.ACTION_OUTSIDE)) {
        // Removing by the pressedView token cancels the pending repeat, and nulling pressedView
        // makes any run that still fires do nothing. If no press was recorded, the token is null
        // and the call removes every pending post on this handler.
        handler.removeCallbacksAndMessages(pressedView);
        pressedView = null;
        return true;
      }
      // Moves and any other actions return false and are left unconsumed.
      return false;
    }
  }
}
