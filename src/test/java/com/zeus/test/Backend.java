package com.zeus.test;

import android.os.Looper;

import com.zeus.stub.backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * The backend stand-in (started once per JVM on the zeus_entry port), forgetting its state when the rule starts.
 * {@code @ClassRule public static Backend backend = new Backend();} has it up before the SDK's start sends its first
 * requests (seed it in {@code @BeforeClass}); {@code @Rule public Backend backend = new Backend();} resets it before
 * each test. {@code backend.server} is its state, for seeding and assertions.
 */
public class Backend extends ExternalResource {

    public final BackendServer server = BackendServer.start();

    @Override
    protected void before() {
        server.reset();
    }

    /** Runs the main looper (where the SDK's net service answers) until done holds; fails after about 10 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > 2000) {
                throw new AssertionError("no answer from the backend stand-in within 10 s");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
