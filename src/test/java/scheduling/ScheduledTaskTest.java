/*
 * Checks that a started task keeps purging its Schedulable and ends on its own once that reports
 * empty, here after exactly three purges.
 */
package scheduling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScheduledTaskTest {

    @Test
    void purgesAtItsIntervalUntilNothingIsLeft() throws InterruptedException {
        // A one-element array lets the anonymous class count purges; isEmpty turns true at the
        // third, so any further purge fails the final count.
        final int[] purges = { 0 };
        ScheduledTask task = Scheduler.newTask();
        task.schedule(new Schedulable() {
            public void purge() { purges[0]++; }
            public boolean isEmpty() { return purges[0] == 3; }
        }, 10);
        task.start();
        assertTrue(task.isActive());
        task.join(5000);
        assertFalse(task.isActive());
        assertEquals(3, purges[0]);
    }
}
