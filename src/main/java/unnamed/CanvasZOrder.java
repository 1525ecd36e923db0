/*
 * Switches a Canvas between reordering and in-order drawing across Android versions. From API 29,
 * insertBarrier calls enableZ or disableZ through Api29Helper. On API 28 it hands a message to
 * CoroutineErrors.fail. Below that, it invokes insertReorderBarrier or insertInorderBarrier, found
 * on Canvas by reflection. setZEnabled calls enableZ or disableZ directly, with no version check.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CanvasZOrder {
    public static boolean reflectionInitialized = false;
    public static Method setZOrderedMethod;
    public static Method setZOrderedStaticMethod;

    private CanvasZOrder() {

    }

    public static void insertBarrier(Canvas canvas, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (z) {
                Api29Helper.enableZ(canvas);
            } else {
                Api29Helper.disableZ(canvas);
            }
        } else if (Build.VERSION.SDK_INT != 28) {
            // The lookup is done on the first call below API 28, and reflectionInitialized is set
            // even when a method is missing. A missing method stays null, so later calls silently
            // skip it.
            if (!reflectionInitialized) {
                try {
                    setZOrderedMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier", new Class[0]);
                    setZOrderedMethod.setAccessible(true);
                    setZOrderedStaticMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier", new Class[0]);
                    setZOrderedStaticMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }
                reflectionInitialized = true;
            }
            try {
                if (z) {
                    if (setZOrderedMethod != null) {
                        setZOrderedMethod.invoke(canvas, new Object[0]);
                    }
                }
                // When z is true, only the reorder barrier is invoked and the method returns; when
                // z is false, only the in-order barrier is invoked.
                if (z) {
                    return;
                }
                if (setZOrderedStaticMethod != null) {
                    setZOrderedStaticMethod.invoke(canvas, new Object[0]);
                }
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
                // Exceptions thrown inside the reflected method are unwrapped and reported rather
                // than rethrown, while access failures are ignored.
                ThrowableLogger.report(e3.getCause());
            }
        } else {
            CoroutineErrors.fail("This method doesn't work on Pie!");
        }
    }

    public static void setZEnabled(Canvas canvas, boolean useZ) {
        if (useZ) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }

    public static class Api29Helper {
        private Api29Helper() {
        }

        public static void disableZ(Canvas canvas) {
            canvas.disableZ();
        }


        public static void enableZ(Canvas canvas) {
            canvas.enableZ();
        }
    }

}
