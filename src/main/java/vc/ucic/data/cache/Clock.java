/*
 * Puts time reads behind one interface so callers can swap the source: the system clock, the
 * system clock shifted by an offset, fixed values set by tests, or a clock chosen at runtime. The
 * offset, test and delegate variants keep their settings in static volatile fields, so all
 * instances of a variant share them.
 */
package vc.ucic.data.cache;

import android.os.SystemClock;

public interface Clock {
   Clock SYSTEM = new Clock.SystemClockImpl();
   NtpClock NTP = new Clock.NtpClock();
   TestClock TEST = new Clock.TestClock();
   DelegateClock DELEGATE = new Clock.DelegateClock();

   long getTime();

   long getElapsedTime();

   long getUptime();

   public static class DelegateClock implements Clock {
      public static volatile Clock delegate;

      public static void set(Clock delegate) {
         DelegateClock.delegate = delegate;
      }

      public long getTime() {
         // All three methods return 0 until set() supplies a delegate.
         return delegate != null ? delegate.getTime() : 0L;
      }

      public long getElapsedTime() {
         return delegate != null ? delegate.getElapsedTime() : 0L;
      }

      public long getUptime() {
         return delegate != null ? delegate.getUptime() : 0L;
      }
   }

   public static class TestClock implements Clock {
      public static volatile long time = 0L;
      public static volatile long elapsedTime = 0L;
      public static volatile long uptime = 0L;

      public TestClock() {
      }

      public long getTime() {
         return time;
      }

      public long getElapsedTime() {
         return elapsedTime;
      }

      public long getUptime() {
         return uptime;
      }
   }

   public static class NtpClock extends Clock.SystemClockImpl {
      public static volatile long timeOffset = 0L;

      /**
       * Only wall-clock time is shifted; elapsed time and uptime come unchanged from
       * SystemClockImpl. With timeOffset 2000, a system time of 10000 reads as 12000.
       */
      public long getTime() {
         return System.currentTimeMillis() + timeOffset;
      }
   }

   public static class SystemClockImpl implements Clock {
      public SystemClockImpl() {
      }

      public long getTime() {
         return System.currentTimeMillis();
      }

      public long getElapsedTime() {
         return SystemClock.elapsedRealtime();
      }

      public long getUptime() {
         return SystemClock.uptimeMillis();
      }
   }
}
