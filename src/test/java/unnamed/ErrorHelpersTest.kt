/*
 * Checks the error helpers' contracts. The logging and reporting helpers return so the caller can
 * go on, and MissingData.fail returns null. Failures.fail and Unreachable.fail throw
 * IllegalStateException. ErrorReport.report throws IllegalArgumentException with its arguments
 * joined.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class ErrorHelpersTest {
    @Test
    fun loggedErrorsLetTheCallerGoOn() {
        // Every call here must return normally, since any exception fails the test. The
        // MissingData result must also be null.
        ErrorLog.report("Unsupported Story Room parent route: ", null)
        ErrorLog.fail("Can't create view model")
        ErrorLog("Can't create view model")
        ContextErrorReporter.fail("host", " must implement EventCollectionActions")
        BindingErrorReporter.report("Missing required view with ID: x")
        RequestFailureLogger.log("blockSource(", "id", ") request failed")
        assertNull(MissingData.fail("Story sources missing for ", "story-1"))
    }

    @Test
    fun failuresThrowWithTheirMessage() {
        try {
            // The thrown message must equal the argument exactly, with nothing added.
            Failures.fail("Unsupported viewtype")
            fail("Failures.fail returned")
        } catch (e: IllegalStateException) {
            assertEquals("Unsupported viewtype", e.message)
        }
        try {
            Unreachable.fail()
            fail("Unreachable.fail returned")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun aMissingRequiredValueThrowsWithTheJoinedMessage() {
        try {
            // The two parts are joined with no separator, so "…requires " and "url" give
            // "…requires url".
            ErrorReport.report("Primary source navigation requires ", "url")
            fail("ErrorReport.report returned")
        } catch (e: IllegalArgumentException) {
            assertEquals("Primary source navigation requires url", e.message)
        }
    }
}
