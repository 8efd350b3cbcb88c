/*
 * Adapts an OutputStream to one target object held in target, with kind choosing the target's
 * type. Kind 0 is a Signature, 1 a FrameWriter, 2 a ChunkWriter, 3 a ByteAccumulator and 4 a
 * ByteSink, and other kinds use ArrayUtil. Each write overload casts target according to kind, so
 * a target that does not match its kind fails with ClassCastException. close finishes or closes
 * the target for kinds 1, 2 and 4. Kind 5 makes close and flush do nothing.
 */
package app.stream;

import bytes.ByteAccumulator;
import bytes.ByteSink;

import codec.ChunkWriter;
import codec.FrameWriter;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

import kotlin.jvm.internal.Intrinsics;

import util.ArrayUtil;

public final class SinkOutputStream extends OutputStream {
    // Selects which kind of target the stream forwards its bytes to.
    public final int kind;
    public Object target;

    /**
     * target stays null with this constructor, so any write or close that uses the target fails
     * until target is assigned.
     */
    public SinkOutputStream(int kind) {
        this.kind = kind;
    }

    public SinkOutputStream(Closeable closeable, int kind) {
        this.kind = kind;
        target = closeable;
    }

    public SinkOutputStream(ByteSink sink) {
        this.kind = 4;
        this.target = sink;
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 1:
                ((FrameWriter) target).close();
                return;
            case 2:
                ((ChunkWriter) target).close();
                return;
            case 4:
                ByteSink sink = (ByteSink) target;
                // Closing the stream calls finish(true) on the sink.
                sink.finish(true);
                return;
            case 5:
                return;
            default:
                // For kinds without their own handling, OutputStream.close does nothing, so the
                // target stays open.
                super.close();
                return;
        }
    }

    @Override
    public void flush() throws IOException {
        switch (kind) {
            case 5:
                return;
            default:
                super.flush();
                return;
        }
    }

    @Override
    public final void write(int b) throws IOException {
        switch (kind) {
            case 0:
                try {
                    ((Signature) target).update((byte) b);
                    return;
                } catch (SignatureException e) {
                    String message = e.getMessage();
                    throw new IOException(message, e);
                }
            case 1:
                byte[] oneByte = {(byte) b};
                // Kinds 1 and 2 send single bytes through the three-argument write, so the prepare
                // step there runs for them too.
                write(oneByte, 0, 1);
                return;
            case 2:
                byte[] oneByte2 = {(byte) b};
                write(oneByte2, 0, 1);
                return;
            case 3:
                ByteAccumulator accumulator = (ByteAccumulator) target;
                byte[] oneByte3 = {(byte) b};
                // The accumulator and the sink take the offset and length before the array, so one
                // byte at offset 0 is (0, 1, array).
                accumulator.append(0, 1, oneByte3);
                return;
            case 4:
                ByteSink sink = (ByteSink) target;
                byte[] oneByte4 = {(byte) b};
                sink.writeBytes(0, 1, oneByte4);
                return;
            default:
                ((ArrayUtil) target).writeByte(b);
                return;
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        switch (kind) {
            case 0:
                try {
                    ((Signature) target).update(data);
                    return;
                } catch (SignatureException e) {
                    String message = e.getMessage();
                    throw new IOException(message, e);
                }
            default:
                // Kinds other than 0 use OutputStream.write(byte[]), which forwards to write(data,
                // 0, data.length) and so to the kind's branch below.
                super.write(data);
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5:
                // Only kind 5 names its target in toString. Other kinds use the default object
                // description.
                return (ArrayUtil) target + ".outputStream()";
            default:
                return super.toString();
        }
    }

    private final void initHook() {

    }

    private final void releaseHook() {

    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        switch (kind) {
            case 0:
                try {
                    ((Signature) target).update(data, offset, length);
                    return;
                } catch (SignatureException e) {
                    String message = e.getMessage();
                    throw new IOException(message, e);
                }
            case 1:
                FrameWriter frameWriter = (FrameWriter) target;
                // A zero-length write skips prepare and leaves the writer untouched.
                if (length > 0) {
                    frameWriter.prepare(true);
                    frameWriter.buffer.writeBytes(offset, length, data);
                    return;
                }
                return;
            case 2:
                ChunkWriter chunkWriter = (ChunkWriter) target;
                if (length > 0) {
                    chunkWriter.prepare(true);
                    chunkWriter.buffer.writeBytes(offset, length, data);
                    return;
                }
                return;
            case 3:
                ByteAccumulator accumulator = (ByteAccumulator) target;
                accumulator.append(offset, length, data);
                return;
            case 4:
                ByteSink sink = (ByteSink) target;
                sink.writeBytes(offset, length, data);
                return;
            default:
                ArrayUtil util = (ArrayUtil) target;
                // Throws when data is null, before the array reaches the target.
                Intrinsics.checkNotNullParameter(data, "data");
                util.write(data, offset, length);
                return;
        }
    }
}
