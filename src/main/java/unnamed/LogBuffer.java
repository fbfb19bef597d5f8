/*
 * Keeps a newest-first chain of values in TaggedPair nodes, where first links to the next older
 * node and second holds the value. An append of a value equal to the head's does nothing. A value
 * with the same text replaces the head's value. Any other value becomes a new head, and its text
 * length is added to a running total. Once that total passes 100000, one oldest node is unlinked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LogBuffer {
   public TaggedPair head;
   public TaggedPair tail;
   public int totalLength;
   public Long timestamp;
   public boolean changed;

   /**
    * Clears changed on every call before any comparison.
    */
   public final void append(TextValue value) {
      RichText content = value.content;
      this.changed = false;
      TaggedPair current = this.head;
      if(!value.equals(current != null ? (TextValue)current.second : null)) {
         String newText = content.text;
         TaggedPair previous = this.head;
         // areEqual accepts null, so an empty chain and a null text count as a match. Since there
         // is no head to update, nothing is stored.
         boolean sameText = Intrinsics.areEqual(newText, previous != null ? ((TextValue)previous.second).content.text : null);
         TaggedPair top = this.head;
         if(sameText) {
            if(top != null) {
               top.second = value;
               return;
            }
         } else {
            // The new node's first points at the old head, and tail is reset on every push.
            this.head = new TaggedPair(27, top, value);
            this.tail = null;
            int length = this.totalLength;
            // Past 100000 stored characters the oldest entry is cut off.
            if((this.totalLength = content.text.length() + length) > 100000) {
               // Needs at least two nodes. The loop stops at the node whose first is the last
               // node: with A -> B -> C it stops at B.
               TaggedPair node = this.head;
               if((node != null ? (TaggedPair)node.first : null) != null) {
                  while(true) {
                     TaggedPair next;
                     TaggedPair afterNext;
                     if(node != null && (next = (TaggedPair)node.first) != null) {
                        afterNext = (TaggedPair)next.first;
                     } else {
                        afterNext = null;
                     }
                     if(afterNext == null) {
                        break;
                     }
                     node = (TaggedPair)node.first;
                  }
                  if(node != null) {
                     // Unlinks only that last node; the total is left as summed.
                     node.first = null;
                  }
                  return;
               }
            }
         }
      }
   }
}
