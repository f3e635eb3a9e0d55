/*
 * Overlay of playback controls that sits at the bottom of an anchor view and drives a
 * MediaPlayerControl. setAnchorView inflates the layout, and bindViews wires its buttons to
 * listener objects that call back into this view; setMediaPlayer supplies the player.
 * showWithTimeout attaches the overlay on first use, sends message 2 to start a once-per-second
 * progress loop and schedules message 1 for later; MessageHandler runs both. The listeners and the
 * handler read the package-private fields player, dragging, attached, handler and currentTimeLabel
 * directly.
 */
package video.tools.easysubtitles.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

import video.tools.easysubtitles.R;

/**
 * A view containing controls for a MediaPlayer. Typically contains the
 * buttons like "Play/Pause", "Rewind", "Fast Forward" and a progress slider.
 */
public class VideoControllerView extends FrameLayout {

    /**
     * Package-private so the listener classes and MessageHandler can reach it. Each reader in
     * these files checks it for null first.
     */
    MediaPlayerControl player;
    private Context context;
    private ViewGroup anchorView;
    private View controllerRoot;
    TextView currentTimeLabel;
    private ProgressBar seekBar;
    private TextView durationLabel;
    private ImageButton playPauseButton;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private ImageButton speedButton;
    /**
     * Reused by formatTime. Both are created in bindViews, so formatTime must not run before the
     * layout is bound.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * Set once showWithTimeout has added this view to the anchor. It keeps the view from being
     * added twice and lets the progress loop keep ticking.
     */
    boolean attached;
    /**
     * Set by SeekListener while the thumb is held; during that time updateProgress returns 0 and
     * leaves the bar alone.
     */
    boolean dragging;
    Handler handler = new MessageHandler(this);

    /**
     * Field initializers, including the later forwardListener, rewindListener and seekListener,
     * all run before the constructor body. Each listener therefore exists by the time bindViews
     * attaches it.
     */
    private View.OnClickListener playPauseListener = new PlayPauseListener(this);

    private View.OnClickListener speedListener = new SpeedListener(this);

    private View.OnClickListener nextListener, prevListener;

    private boolean showSeekButtons;

    private boolean hasNextPrev;

    private boolean simpleMode;

    public VideoControllerView(Context context, boolean useFastForward) {
        super(context);
        this.context = context;
        // Read by bindViews, which shows or hides the fast-forward and rewind buttons by this flag
        // unless simpleMode is set.
        showSeekButtons = useFastForward;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    public VideoControllerView(Context context) {
        this(context, true);
        Log.i("VideoControllerView", "VideoControllerView");
    }

    public void onFinishInflate() {
        // Rebinds only when createView has already inflated the controls.
        if (controllerRoot != null)
            bindViews(controllerRoot);
    }

    /**
     * Sets the media player to be controlled by this controller.
     *
     */

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // The icons change only if the controls are already bound; otherwise the next
        // showWithTimeout refreshes them.
        updatePlayPauseIcon();
        updateSpeedIcon();
    }

    /**
     * Sets the anchor view that is the parent of this view. This is usually
     * the root of the video being controlled, rather than this view itself.
     *
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;
        FrameLayout.LayoutParams frameParams =
            new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Earlier controls are dropped, so repeated calls leave a single inflated layout filling
        // this frame. This view itself joins the anchor only in showWithTimeout.
        removeAllViews();
        View v = createView();
        addView(v, frameParams);
    }

    /**
     * Create the view that holds the widgets that control playback.
     */
    protected View createView() {
        LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setAnchorView adds it with its own layout params.
        controllerRoot = inflate.inflate(R.layout.videoplayer_mediacontroller, null);

        bindViews(controllerRoot);

        return controllerRoot;
    }

    /**
     * Bind the widgets of the given controller view.
     */
    private void bindViews(View v) {

        playPauseButton = (ImageButton) v.findViewById(R.id.pause);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseListener);
        }

        speedButton = (ImageButton) v.findViewById(R.id.speed);
        if (speedButton != null) {
            speedButton.requestFocus();
            speedButton.setOnClickListener(speedListener);
        }

        // When simpleMode is off, the seek buttons are visible only if the constructor flag was
        // true; with simpleMode on, the layout's own visibility stays.
        forwardButton = (ImageButton) v.findViewById(R.id.ffwd);
        if (forwardButton != null) {
            forwardButton.setOnClickListener(forwardListener);
            if(!simpleMode){
		forwardButton.setVisibility(showSeekButtons?View.VISIBLE:View.GONE);
	    }
        }

        rewindButton = (ImageButton) v.findViewById(R.id.rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            if(!simpleMode){
		rewindButton.setVisibility(showSeekButtons?View.VISIBLE:View.GONE);
	    }
        }

        if (nextButton != null && !simpleMode && !hasNextPrev) {
            nextButton.setVisibility(View.GONE);
        }

        if (prevButton != null && !simpleMode && !hasNextPrev) {
            prevButton.setVisibility(View.GONE);
        }

        seekBar = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (seekBar != null) {
            if (seekBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) seekBar;
                seeker.setOnSeekBarChangeListener(seekListener);
            }
            // A maximum of 1000 makes progress a per-mille of the duration, and both
            // updateProgress and SeekListener rely on that scale.
            seekBar.setMax(1000);
        }

        durationLabel = (TextView) v.findViewById(R.id.time);
        currentTimeLabel = (TextView) v.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        // Formatter that writes into formatBuilder using the default locale.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        updateListeners();
    }

    /**
     * Show the controller on screen with a timeout of 3 seconds.
     */
    public void show() {
        showWithTimeout(3000);
    }

    /**
     * Show the controller on screen.
     *
     * @param timeout The timeout in milliseconds. Use 0 to skip
     * scheduling the timeout message.
     */
    public void showWithTimeout(int timeout) {
        // On the first call with an anchor, progress and button states are refreshed, then this
        // view is added across the anchor's width at its bottom.
        if (!attached && anchorView != null) {
            updateProgress();
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            updateButtonStates();

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            );

            anchorView.addView(this, tlp);
            attached = true;
        }

        updatePlayPauseIcon();
        updateSpeedIcon();

        // 2: show progress, 1: fade out
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        // A nonzero timeout first removes any pending message 1, so only the latest deadline
        // remains. With 0, nothing is removed or scheduled.
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Handles message 1. With an anchor set it shows the controls again for 3 seconds; otherwise
     * it does nothing.
     */
    public void toggle(){
      if(anchorView != null){
        show();
      }
    }

    /**
     * Turns milliseconds into time text and drops partial seconds. 3725000 gives 3725 s, which is
     * 1 h, 2 min and 5 s, printed as 1:02:05; 65000 gives 01:05.
     */
    final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        // The Formatter appends to formatBuilder, so clearing it keeps earlier results out of the
        // returned string.
        formatBuilder.setLength(0);
        return hours > 0
               ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
               : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Copies the player position into the bar and labels and returns it; MessageHandler uses the
     * returned value to align its next tick. Returns 0 when there is no player or while dragging.
     */
    final int updateProgress() {
        if (player == null || dragging) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (seekBar != null) {
            // Position 30000 of a 120000 ms duration gives progress 250. A zero or negative
            // duration leaves the primary progress as it was. Buffer percentage 40 becomes
            // secondary progress 400.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }

        if (durationLabel != null)
            durationLabel.setText(formatTime(duration));
        if (currentTimeLabel != null)
            currentTimeLabel.setText(formatTime(position));

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch reshows the controls and is consumed, while trackball events are passed on
        // after reshowing.
        show();
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show();
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player, every key is reported as handled and never reaches the child views.
        boolean handled = true;
	if (player != null) {
	    int keyCode = event.getKeyCode();
	    // Only the first down event acts; repeats and key-ups of these media keys are still
	    // consumed.
	    final boolean uniqueDown = event.getRepeatCount() == 0
		&& event.getAction() == KeyEvent.ACTION_DOWN;
	    if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
		|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
		|| keyCode == KeyEvent.KEYCODE_SPACE) {
		if (uniqueDown) {
		    togglePlayPause();
		    show();
		    if (playPauseButton != null) {
			playPauseButton.requestFocus();
		    }
		}
		return true;
	    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
		if (uniqueDown && !player.isPlaying()) {
		    player.start();
		    updatePlayPauseIcon();
		    show();
		}
		return true;
	    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
		   || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
		if (uniqueDown && player.isPlaying()) {
		    player.pause();
		    updatePlayPauseIcon();
		    show();
		}
		return true;
	    } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
		 || keyCode == KeyEvent.KEYCODE_VOLUME_UP
		 || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
		// Volume keys go to normal dispatch without reshowing the controls.
		handled = super.dispatchKeyEvent(event);
		return handled;
	    } else if (keyCode == KeyEvent.KEYCODE_BACK ||
		keyCode == KeyEvent.KEYCODE_MENU) {
		if (uniqueDown) {
		    // Back and Menu call toggle, which reshows the controls when an anchor is set.
		    toggle();
		}
		return true;
	    }
	    // All other keys reshow the controls and are then dispatched normally.
	    show();
	    handled = super.dispatchKeyEvent(event);
	}

	return handled;
    }

    private View.OnClickListener forwardListener = new ForwardListener(this);

    private View.OnClickListener rewindListener = new RewindListener(this);

    public void updatePlayPauseIcon() {
        // Needs bound controls and a player; the icon shows the isPlaying state at the moment of
        // the call.
        if (controllerRoot == null || playPauseButton == null || player == null) {
            return;
        }
        if (player.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.pause);
        } else {
            playPauseButton.setImageResource(R.drawable.playicon);
        }
    }


    public void updateSpeedIcon() {
        if (controllerRoot == null || speedButton == null || player == null) {
            return;
        }
        // The minus icon means fast mode is on, and the plus icon means it is off.
        if (player.isFastMode()) {
            speedButton.setImageResource(R.drawable.minus);
        } else {
            speedButton.setImageResource(R.drawable.plus);
        }
    }

    final void togglePlayPause() {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayPauseIcon();
    }

    final void toggleFastMode() {
        if (player == null) {
            return;
        }
	// The icon is not refreshed here; SpeedListener follows with showWithTimeout, which redraws
	// it.
	player.toggleFastMode();
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekListener(this);

    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (forwardButton != null) {
            forwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            // Next and previous stay disabled when they have no listener, whatever enabled is.
            nextButton.setEnabled(enabled && nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled && prevListener != null);
        }
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        // The capability checks can only turn buttons off, so a button the player cannot use stays
        // disabled even when enabled is true.
        updateButtonStates();
        super.setEnabled(enabled);
    }

    @TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoControllerView.class.getName());
    }

    @TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoControllerView.class.getName());
    }

    /**
     * Only ever disables buttons: a button whose capability check fails is turned off. An
     * IncompatibleClassChangeError from these calls is swallowed, and the remaining checks are
     * skipped.
     */
    private void updateButtonStates() {
	if (player != null) {
	    try {
		if (playPauseButton != null && !player.canPause()) {
		    playPauseButton.setEnabled(false);
		}
		if (rewindButton != null && !player.canSeekBackward()) {
		    rewindButton.setEnabled(false);
		}
		if (forwardButton != null && !player.canSeekForward()) {
		    forwardButton.setEnabled(false);
		}
	    } catch (IncompatibleClassChangeError ex) {
	    }
	}
    }

    private void updateListeners() {
        if (nextButton != null) {
            nextButton.setOnClickListener(nextListener);
            // A button is enabled only when it has a click listener.
            nextButton.setEnabled(nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setOnClickListener(prevListener);
            prevButton.setEnabled(prevListener != null);
        }
    }
}
