package flyme.hook;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The safe hook proxy: a hook that throws is logged and answers as if it had not been set. */
@RunWith(RobolectricTestRunner.class)
public class FlymeInjectImplTest {
    public interface Gate extends Inject {
        boolean isOpen();
    }

    @Test
    public void aThrowingHookWithAPrimitiveResultAnswersFalse() {
        Gate failing = () -> {
            throw new IllegalStateException("hook failed");
        };
        assertFalse(FlymeInjectImpl.createProxy(Gate.class, failing).isOpen());
    }
}
