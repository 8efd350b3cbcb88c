/*
 * Supplies four orderings behind one Comparator, chosen by kind. Kind 0 compares byte arrays,
 * kinds 1 and 2 order TimedItem objects by timestamp, and any other kind orders ScheduledItem
 * objects by deadline. The three object orderings follow the same rule: larger values come first,
 * and a missing value comes before any present one. Kind 1 also runs its comparison under
 * CrashGuard.
 */
package app.async;

import java.util.Comparator;

import feature.GuardedComponent;
import crash.CrashGuard;
import kotlin.jvm.internal.Intrinsics;
import scheduling.ScheduledItem;
import tracking.TimedItem;

// Compares byte arrays, or orders items by descending timestamp, depending on kind
public final class OrderComparator implements Comparator {
   public final int kind;

   public OrderComparator(int i) {
       this.kind = i;
   }

   @Override
   public final int compare(Object object, Object object2) {
       switch (this.kind) {
           case 0: {
               byte[] first = (byte[]) object;
               byte[] second = (byte[]) object2;
               // Length is compared before content, so a shorter array always sorts first: {9}
               // comes before {0, 0}. Equal lengths compare bytes as signed values, so -128 sorts
               // before 1.
               if (first.length == second.length) {
                   for (int n = 0; n < first.length; ++n) {
                       byte j = first[n];
                       byte l = second[n];
                       if (j != l) {
                           // The difference of two bytes stays within -255..255, so this
                           // subtraction cannot overflow.
                           return j - l;
                       }
                   }
                   return 0;
               }
               return first.length - second.length;
           }
           case 1: {
               TimedItem first = (TimedItem) object;
               TimedItem timedItem = (TimedItem) object2;
               // If CrashGuard reports GuardedComponent as shielded, the body is skipped and every
               // pair compares equal (0).
               boolean disabled = CrashGuard.isShielded(GuardedComponent.class);
               int i = 0;
               if (!disabled) {
                   try {
                       Intrinsics.checkNotNullParameter(timedItem, "o2");
                       Long timestamp = first.timestamp;
                       if (timestamp != null) {
                           long l = timestamp;
                           Long otherTimestamp = timedItem.timestamp;
                           if (otherTimestamp == null) {
                               // A present timestamp sorts after a missing one, giving
                               // newest-first order with nulls first.
                               return 1;
                           }
                           long other = otherTimestamp;
                           // For example, first 3 and other 5 gives 1, so the first item goes
                           // after the newer one. Equal timestamps give 0.
                           if (other >= l) {
                               if (other == l) {
                                   return i;
                               }
                               return 1;
                           }
                       }
                       if (timestamp == null && timedItem.timestamp == null) {
                           return 0;
                       }
                       // Reached when this timestamp is larger (newer) or null; a null first
                       // timestamp therefore also yields -1 unless both are null.
                       i = -1;
                   } catch (Throwable throwable) {
                       // Any Throwable, including the one thrown for a null o2, is handed to
                       // CrashGuard.shield, and the pair compares equal because i is still 0.
                       CrashGuard.shield(GuardedComponent.class, throwable);
                   }
               }
               return i;
           }
           case 2: {
               TimedItem first = (TimedItem) object;
               TimedItem timedItem = (TimedItem) object2;
               // Unguarded version of kind 1: a null o2 makes this check throw, and a null first
               // item fails on the field read.
               Intrinsics.checkNotNullParameter(timedItem, "o2");
               Long timestamp = first.timestamp;
               if (timestamp != null) {
                   long l = timestamp;
                   Long otherTimestamp = timedItem.timestamp;
                   if (otherTimestamp != null) {
                       long other = otherTimestamp;
                       // For example, first 5 and other 3 gives -1, so the larger timestamp sorts
                       // first.
                       if (other < l) {
                           return -1;
                       }
                       if (other == l) {
                           return 0;
                       }
                   }
                   return 1;
               }
               // A null first timestamp sorts first; two null timestamps compare equal.
               if (timedItem.timestamp == null) {
                   return 0;
               }
               return -1;
           }
           default: {
               // Same rule as the timestamp orderings, applied to deadline: deadlines 8 and 2 give
               // -1, so the later deadline sorts first.
               ScheduledItem first = (ScheduledItem) object;
               ScheduledItem scheduledItem = (ScheduledItem) object2;
               Intrinsics.checkNotNullParameter(scheduledItem, "o2");
               Long deadline = first.deadline;
               int i = -1;
               if (deadline != null) {
                   long l = deadline;
                   Long otherDeadline = scheduledItem.deadline;
                   if (otherDeadline != null) {
                       long other = otherDeadline;
                       if (other < l) {
                           return i;
                       }
                       if (other == l) {
                           return 0;
                       }
                   }
                   // A null other deadline, or a later one, yields 1; a null first deadline yields
                   // -1 unless both are null.
                   i = 1;
               } else if (scheduledItem.deadline == null) {
                   i = 0;
               }
               return i;
           }
       }
   }
}
