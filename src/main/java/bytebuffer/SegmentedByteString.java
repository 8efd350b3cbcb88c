/*
 * Presents bytes spread over several arrays as one ByteString without joining them first. The
 * directory pairs each segment's cumulative end offset with the position where its bytes start in
 * its own array, and every reader uses it to map a logical index to an array and a position.
 * Comparison, hashing, digesting and writing into a Buffer walk the segments in order. Text
 * conversion, lowercasing and serialization first flatten everything into one array through
 * toByteArray.
 */
package bytebuffer;

import app.campaign.SharedUtils;

import bytebufferinternal.SegmentLookup;

import collectionutil.ListUtils;

import java.security.MessageDigest;

import preconditions.Checks;

public final class SegmentedByteString
  extends ByteString
{
  // End offset of each segment, followed by each segment's start position.
  public final transient int[] directory;
  public final transient byte[][] segments;
  
  /**
   * Worked layout: segments of 3 and 4 bytes that start at positions 5 and 0 give directory [3, 7,
   * 5, 0], so size() is 7. The inherited data is the empty array, and every reader here goes
   * through segments and directory instead.
   */
  public SegmentedByteString(byte[][] segments, int[] directory)
  {
    super(ByteString.EMPTY.data);
    this.segments = segments;
    this.directory = directory;
  }
  
  /**
   * Java serialization calls writeReplace, so a flat ByteString with the same bytes is written in
   * place of the transient segment fields.
   */
  private final Object writeReplace()
  {
    ByteString byteString = new ByteString(toByteArray());
    return byteString;
  }
  
  @Override
  public final ByteString digest(String algorithm)
  {
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      byte[][] segmentArray = segments;
      int i = segmentArray.length;
      int k = 0;
      int m;
      for (int j = 0; j < i; j = m)
      {
        // For segment j, directory[i + j] is its start in its own array, and directory[j] minus
        // the previous end k is its length. With [3, 7, 5, 0] the digest is fed 3 bytes from
        // position 5, then 4 bytes from position 0.
        m = directory[(i + j)];
        int n = directory[j];
        messageDigest.update(segmentArray[j], m, n - k);
        m = j + 1;
        k = n;
      }
      byte[] digestBytes = messageDigest.digest();
      Checks.checkNotNullValue(digestBytes, "digest.digest()");
      return new ByteString(digestBytes);
    }
    catch (Throwable thrown)
    {
      // Checked exceptions, such as an unknown algorithm, propagate unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public final int size()
  {
    return directory[(segments.length - 1)];
  }
  
  @Override
  public final String utf8()
  {
    return new ByteString(toByteArray()).utf8();
  }
  
  @Override
  public final byte[] internalArray()
  {
    return toByteArray();
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if ((other instanceof ByteString))
    {
      ByteString otherString = (ByteString)other;
      // Equal sizes plus a full-length prefix match make equality independent of how either side
      // is split into segments.
      if ((otherString.size() == size()) && (prefixEquals(size(), otherString))) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final byte getByte(int pos)
  {
    byte[][] segmentArray = segments;
    SharedUtils.checkOffsetAndCount(directory[(segmentArray.length - 1)], pos, 1L);
    int i = SegmentLookup.segmentIndex(this, pos);
    int j;
    if (i == 0) {
      j = 0;
    } else {
      j = directory[(i - 1)];
    }
    // Example with directory [3, 7, 5, 0]: if pos 4 lies in segment 1, then j is 3, k is 0, and
    // the byte read is segments[1][1].
    int k = directory[(segmentArray.length + i)];
    return segmentArray[i][pos - j + k];
  }
  
  @Override
  public final boolean prefixEquals(int byteCount, ByteString other)
  {
    Checks.checkNotNullParameter(other, "other");
    // A prefix longer than this string can never match.
    if (size() - byteCount < 0) {
      return false;
    }
    int k = SegmentLookup.segmentIndex(this, 0);
    int i = 0;
    int j = 0;
    while (i < byteCount)
    {
      int[] directoryArray = directory;
      int n;
      if (k == 0) {
        n = 0;
      } else {
        n = directoryArray[(k - 1)];
      }
      int m = directoryArray[k] - n;
      byte[][] segmentArray = segments;
      int segmentPos = directoryArray[(segmentArray.length + k)];
      // Each step stops at the end of the current segment or at byteCount, whichever comes first.
      // i walks this string and j walks other, and both advance by the same count.
      int count = Math.min(byteCount, m + n) - i;
      if (!other.rangeEquals(j, segmentArray[k], i - n + segmentPos, count)) {
        return false;
      }
      j += count;
      i += count;
      k += 1;
    }
    return true;
  }
  
  @Override
  public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount)
  {
    Checks.checkNotNullParameter(other, "other");
    // Negative offsets, and ranges that run past the end of this string or of other, return false
    // instead of throwing.
    if (offset >= 0)
    {
      if (offset > size() - byteCount) {
        return false;
      }
      if (otherOffset >= 0)
      {
        if (otherOffset > other.length - byteCount) {
          return false;
        }
        int j = byteCount + offset;
        int k = SegmentLookup.segmentIndex(this, offset);
        int i = offset;
        while (i < j)
        {
          int n;
          if (k == 0) {
            n = 0;
          } else {
            n = directory[(k - 1)];
          }
          int segmentSize = directory[k] - n;
          byte[][] segmentArray = segments;
          int segmentPos = directory[(segmentArray.length + k)];
          int m = Math.min(j, n + segmentSize) - i;
          if (!SharedUtils.arrayRangeEquals(segmentArray[k], i - n + segmentPos, otherOffset, other, m)) {
            return false;
          }
          otherOffset += m;
          i += m;
          k += 1;
        }
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // A cached zero counts as not yet computed, so content whose hash is exactly zero is hashed
    // again on every call.
    int cached = hashCodeCache;
    if (cached != 0) {
      return cached;
    }
    byte[][] segmentArray = segments;
    int m = segmentArray.length;
    int j = 1;
    int previous = 0;
    for (int n = 0; n < m; n++)
    {
      int i1 = directory[(m + n)];
      int i2 = directory[n];
      byte[] segment = segmentArray[n];
      int limit = i2 - previous + i1;
      for (; i1 < limit; i1++) {
        // The hash is the multiplier-31 polynomial over all bytes, seeded with 1, reading each
        // segment from its start position for its length.
        j = j * 31 + segment[i1];
      }
      previous = i2;
    }
    hashCodeCache = j;
    return j;
  }
  
  @Override
  public final ByteString toAsciiLowercase()
  {
    return new ByteString(toByteArray()).toAsciiLowercase();
  }
  
  @Override
  public final byte[] toByteArray()
  {
    byte[] result = new byte[size()];
    byte[][] segmentArray = segments;
    int n = segmentArray.length;
    int m = 0;
    int j = 0;
    int k;
    for (int i = 0; j < n; i = k)
    {
      // Each segment's live bytes, from its start position for its length, are copied into result
      // at the running offset m.
      int i1 = directory[(n + j)];
      k = directory[j];
      byte[] segment = segmentArray[j];
      int i2 = k - i;
      ListUtils.copyRange(segment, m, i1, result, i1 + i2);
      m += i2;
      j += 1;
    }
    return result;
  }
  
  @Override
  public final void write(Buffer buffer, int byteCount)
  {
    // Starting at segment 0, each slice up to byteCount is wrapped in a new Segment built on
    // segmentArray[j] and appended to the buffer's circular list.
    int j = SegmentLookup.segmentIndex(this, 0);
    int i = 0;
    while (i < byteCount)
    {
      int[] directoryArray = directory;
      int n;
      if (j == 0) {
        n = 0;
      } else {
        n = directoryArray[(j - 1)];
      }
      int m = directoryArray[j] - n;
      byte[][] segmentArray = segments;
      int segmentPos = directoryArray[(segmentArray.length + j)];
      int count = Math.min(byteCount, m + n) - i;
      int pos = i - n + segmentPos;
      Segment segment = new Segment(segmentArray[j], pos, pos + count, true, false);
      Segment head = buffer.head;
      // An empty buffer gets the segment as a one-element ring that links to itself; otherwise the
      // segment is pushed after the tail, which is head.prev.
      if (head == null)
      {
        segment.prev = segment;
        segment.next = segment;
        buffer.head = segment;
      }
      else
      {
        Segment tail = head.prev;
        Checks.checkNotNull(tail);
        tail.push(segment);
      }
      i += count;
      j += 1;
    }
    // The buffer's size grows once, after all segments are linked.
    buffer.size += (long)byteCount;
  }
  
  @Override
  public final String base64()
  {
    throw null;
  }
  
  @Override
  public final String toString()
  {
    return new ByteString(toByteArray()).toString();
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
