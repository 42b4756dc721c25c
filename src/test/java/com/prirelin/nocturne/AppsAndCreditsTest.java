/*
 * Tests the apps dialog and the credits dialog inside a plain FragmentActivity under Robolectric.
 * The apps tests start a local HTTP server over a data directory and publish its URL in the
 * nocturne.service.url system property; tearDown stops the server and clears the property, so no
 * test sees another's service. The show helper passes castle and language as arguments and idles
 * the main looper so the dialog's views exist. The service answers on another thread, so answered
 * polls until the spinner is gone.
 */
package com.prirelin.nocturne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ServiceStandIn;
import unnamed.AppVersionDialogFragment;
import unnamed.CreditsDialogFragment;
import unnamed.ServiceRegistry;

/** The apps dialog over the service stand-in, and the credits dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppsAndCreditsTest {
    /**
     * Stays null in the credits test, which starts no server; tearDown checks for that.
     */
    private HttpServer server;
    /**
     * setup() takes the activity through create, start and resume, so dialogs can be shown at
     * once; the controller is kept so a test can recreate the activity.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    /**
     * Not final: after controller.recreate() the test must point it at the new instance.
     */
    private FragmentActivity activity = controller.get();

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
        System.clearProperty("nocturne.service.url");
    }

    private void serve(File dir) throws Exception {
        // Port 0 lets the system pick a free port; the next line reads the real port back from the
        // server address.
        server = ServiceStandIn.start(0, dir);
        System.setProperty("nocturne.service.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Language may be null, as in the apps tests; the dialog is added under the tag "dialog",
     * which the recreation check looks up later.
     */
    private <T extends DialogFragment> T show(T dialog, String castle, String language) {
        Bundle args = new Bundle();
        args.putString("castle_type", castle);
        args.putString("language", language);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Runs the queued fragment transaction, so the dialog is added and its binding exists
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Waits until the list or the error panel replaces the spinner. */
    private static AppVersionDialogFragment answered(AppVersionDialogFragment dialog) throws Exception {
        // Waits at most 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper so
        // that a result posted from the request thread can hide the spinner.
        for (int i = 0; i < 500 && dialog.binding.loadingContainer.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the spinner is still visible when the wait runs out.
        assertEquals(View.GONE, dialog.binding.loadingContainer.getVisibility());
        return dialog;
    }

    /**
     * Walks the tree depth first in child order and collects every view with the id, cast to
     * TextView, so the list follows the on-screen order.
     */
    private static void texts(View view, int id, List<TextView> found) {
        if (view.getId() == id) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void appsDialogListsTheServiceAppsAndOpensOne() throws Exception {
        // A relative path, resolved against the directory the tests run in.
        serve(new File("stubs/data"));
        AppVersionDialogFragment dialog = answered(show(new AppVersionDialogFragment(), "Dracula's Castle", null));
        assertEquals("APPLICATIONS", dialog.binding.header.getText().toString());
        List<TextView> names = new ArrayList<TextView>();
        texts(dialog.binding.recyclerView, R.id.app_item_name, names);
        // The data must yield exactly three apps, the first named Castle Map, and no error panel.
        assertEquals(3, names.size());
        assertEquals("Castle Map", names.get(0).getText().toString());
        assertEquals(View.GONE, dialog.binding.errorTextFullContainer.getVisibility());

        ((View) names.get(1).getParent()).performClick();
        // Clicking the second app's row, the parent of its name, must start a VIEW intent for that
        // app's page.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.developer.example/blog/apps/pixel-bestiary/", page.getDataString());

        dialog.binding.returnButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is removed only after the looper runs the dismissal, hence the idle before
        // isAdded.
        assertFalse(dialog.isAdded());
        // An answer that arrives after the dialog closed is ignored.
        new ServiceRegistry(dialog, 3).onFailure(null, new IOException("late"));
    }

    @Test
    public void emptyListOrServiceDownShowsTheErrorText() throws Exception {
        File empty = Files.createTempDirectory("service").toFile();
        // An apps.json holding an empty array, so the service answers with zero apps.
        Files.write(new File(empty, "apps.json").toPath(), "[]".getBytes());
        serve(empty);
        AppVersionDialogFragment dialog = answered(show(new AppVersionDialogFragment(), "Inverted Castle", null));
        assertEquals(View.VISIBLE, dialog.binding.errorTextFullContainer.getVisibility());
        assertEquals("NO APPLICATIONS FOUND", dialog.binding.errorText.getText().toString());
        // Recreated (as on rotation), the dialog keeps its castle.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the old activity, so the field must point to the new one before the
        // dialog is looked up.
        activity = controller.get();
        assertEquals("Inverted Castle", ((AppVersionDialogFragment) activity.getFragmentManager().findFragmentByTag("dialog")).castleType);

        // With the server stopped, the request fails, which must lead to the same error panel.
        server.stop(0);
        // The dialog gets no language argument, so the test expects it to take this saved option;
        // apply() updates the in-memory preferences at once.
        activity.getSharedPreferences("noc_options", Context.MODE_PRIVATE).edit().putString("noc_language", "Japanese").apply();
        dialog = answered(show(new AppVersionDialogFragment(), "Inverted Castle", null));
        assertEquals(View.VISIBLE, dialog.binding.errorTextFullContainer.getVisibility());
        assertEquals("アプリケーション", dialog.binding.header.getText().toString());
        assertEquals("アプリケーションが見つかりません", dialog.binding.errorText.getText().toString());
    }

    @Test
    public void creditsShowTextsByLanguageOpenDeveloperPageAndClose() throws Exception {
        // Here the language comes from the argument, so English texts are expected.
        CreditsDialogFragment english = show(new CreditsDialogFragment(), "Dracula's Castle", "English");
        assertEquals(activity.getString(R.string.credits_developer_en), english.binding.developerText.getText().toString());
        english.binding.developerContainer.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.developer_page_url), page.getDataString());
        assertTrue(english.isAdded());
        // A tap on the root layout closes the dialog.
        english.binding.rootLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(english.isAdded());

        // Japanese must select the _jp strings.
        CreditsDialogFragment japanese = show(new CreditsDialogFragment(), "Inverted Castle", "Japanese");
        assertEquals(activity.getString(R.string.credits_mapper_jp), japanese.binding.mapperText.getText().toString());
    }
}
