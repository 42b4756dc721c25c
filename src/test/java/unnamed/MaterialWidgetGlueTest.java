/*
 * Robolectric tests for glue code around material widgets: a shader that paints a shadow gradient
 * into a real bitmap, a binder that moves its text watcher and focus listener to the
 * TextInputLayout it last bound, two task runnables that drive a ContentLoadingProgressBar and a
 * Toolbar, and an animator listener that tints a FloatingActionMenu's backdrop. Each test builds
 * its own views and checks what they show. The progress-bar test advances the main looper's clock
 * so the bar's delayed posts run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaterialWidgetGlueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shaderPaintsAGradientStripAboveTheLine() {
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        LineOperation end = new LineOperation();
        end.x = 100;
        Matrix matrix = new Matrix();
        // Translating by 30 moves the line down to y 30 of the 40-pixel bitmap, so the band above
        // it and the clear rows below both fit.
        matrix.setTranslate(0, 30);
        new AngledGradientShader(end, 0, 0).draw(matrix, new ShadowPainter(Color.BLACK), 20, new Canvas(bitmap));
        // The strip covers y 10..30: clear at its top, darkest (start colour) at the line.
        int top = Color.alpha(bitmap.getPixel(50, 11));
        // Samples at x 50 near the top, middle and bottom of the band must rise strictly in alpha;
        // bottom above 0x30 proves the start colour really shows.
        int middle = Color.alpha(bitmap.getPixel(50, 20));
        int bottom = Color.alpha(bitmap.getPixel(50, 29));
        assertTrue(top + " < " + middle + " < " + bottom, top < middle && middle < bottom && bottom > 0x30);
        // Row 5, above the band, and row 35, below the line, must stay untouched.
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 5)));
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 35)));
    }

    @Test
    public void binderMovesWatcherAndFocusListenerOnce() throws Exception {
        EndIconLayout endIcon = new EndIconLayout(new View(context));
        EditTextBinder binder = new EditTextBinder(endIcon);
        EditText first = new EditText(context);
        EditText second = new EditText(context);
        TextInputLayout layout = new TextInputLayout(context);
        layout.addView(first);
        binder.bindEditText(layout);
        TextInputLayout next = new TextInputLayout(context);
        next.addView(second);
        // Binding a second layout and then the same one again must move everything once, not stack
        // a second watcher on one EditText.
        binder.bindEditText(next);
        binder.bindEditText(next);

        assertSame(second, endIcon.editText);
        // The EditText the binder left loses both its focus listener and its watcher.
        assertNull(first.getOnFocusChangeListener());
        assertSame(endIcon.getIconDelegate(), second.getOnFocusChangeListener());
        assertEquals(0, watchers(first).size());
        assertEquals(1, watchers(second).size());
        second.requestFocus();
        second.setText("abc");
        assertEquals(View.VISIBLE, endIcon.iconView.getVisibility());
    }

    /**
     * Reads TextView's private listener list by reflection; a view never given a watcher has null
     * there, which counts as none.
     */
    private static List<?> watchers(TextView view) throws Exception {
        java.lang.reflect.Field field = TextView.class.getDeclaredField("mListeners");
        field.setAccessible(true);
        Object list = field.get(view);
        return list == null ? List.of() : (List<?>) list;
    }

    @Test
    public void tasksChangeProgressBarAndToolbar() {
        // Posted actions run only once the bar is attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentLoadingProgressBar bar = new ContentLoadingProgressBar(activity);
        bar.setVisibility(View.GONE);
        activity.setContentView(bar);
        // Task 3 schedules a show 500 ms ahead rather than showing now, so the bar stays GONE
        // until the looper advances 500 ms.
        new ProgressBarTask(bar, 3).run();
        assertEquals(View.GONE, bar.getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Hidden at once it would flash: it stays until it has shown for 500 ms.
        new ProgressBarTask(bar, 2).run();
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, bar.getVisibility());

        Toolbar toolbar = new Toolbar(context);
        MenuItem search = toolbar.getMenu().add("Search").setActionView(new View(context))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        assertTrue(search.expandActionView());
        new ToolbarTask(toolbar, 0).run();
        assertFalse(toolbar.hasExpandedActionView());

        final int[] builds = {0};
        // Adding the provider runs it once ("build 1"), so "build 2" at index 1 shows that task 1
        // ran the providers a second time.
        toolbar.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menu.add("build " + ++builds[0]);
            }
        });
        new ToolbarTask(toolbar, 1).run();
        assertEquals(2, toolbar.getMenu().size());
        assertEquals("build 2", toolbar.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void overlayUpdaterSetsTheMenuBackdropAlpha() {
        FloatingActionMenu menu = new FloatingActionMenu(context, null);
        ValueAnimator animator = ValueAnimator.ofInt(0, 120);
        animator.setCurrentFraction(1f);
        // At fraction 1 the animator's value is 120, which becomes the backdrop alpha over the
        // fixed red, green and blue 10, 20, 30.
        new OverlayColorUpdater(menu, 10, 20, 30, 0).onAnimationUpdate(animator);
        assertEquals(Color.argb(120, 10, 20, 30), ((ColorDrawable) menu.getBackground()).getColor());
    }
}
