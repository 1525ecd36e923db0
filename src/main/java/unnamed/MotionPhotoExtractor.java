/*
 * Extracts a motion photo. It walks the top-level atoms, and at the atom of type 1836086884 it
 * emits an image/heic track carrying MotionPhotoMetadata. It then hands the data from there on to
 * an Mp4Extractor. read drives the state field: 0 reads a header, 1 skips an atom, 2 sniffs the
 * MP4 data, 3 forwards reads, and 4 is the end. StartOffsetExtractorInput and
 * StartOffsetExtractorOutput shift positions by startOffset. init must run before read.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.StartOffsetExtractorInput;
import androidx.media3.extractor.StartOffsetExtractorOutput;
import androidx.media3.extractor.metadata.MotionPhotoMetadata;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.base.Preconditions;

import java.io.IOException;

public final class MotionPhotoExtractor implements Extractor {
    /**
     * Header bytes read for the current atom: 0 before any, 8 for a plain header, 16 with an
     * extended size.
     */
    public int atomHeaderSize;
    public long atomSize;
    public int atomType;
    public ExtractorInput extractorInput;
    public ExtractorOutput extractorOutput;
    public Mp4Extractor mp4Extractor;
    public MotionPhotoMetadata motionPhotoMetadata;
    /**
     * The absolute position where the embedded MP4 data begins; it stays -1 until the matching
     * atom is found.
     */
    public long startOffset = -1;
    public StartOffsetExtractorInput startOffsetInput;
    public int state = 0;
    /**
     * Holds the 8-byte size and type, then an optional 64-bit size at offset 8.
     */
    public final ParsableByteArray scratchBuffer = new ParsableByteArray(16);

    public final void finishExtraction() {
        // Moving to state 4 makes every later read call return -1 at once.
        Preconditions.checkNotNull(this.extractorOutput).endTracks();
        this.extractorOutput.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
        this.state = 4;
    }

    public final void outputHeicTrack(MotionPhotoMetadata motionPhotoMetadata) {
        Preconditions.checkNotNull(this.extractorOutput).track(1024, 4).format(new Format.Builder().setContainerMimeType("image/heic").setMetadata(new Metadata(motionPhotoMetadata)).build());
    }

    public final boolean readAtomHeader(ExtractorInput input) throws IOException {
        if (this.atomHeaderSize == 0) {
            // With end of input allowed, readFully returns false when the input ends before this
            // header, and read treats that as the end of the file.
            if (!input.readFully(this.scratchBuffer.getData(), 0, 8, true)) {
                return false;
            }
            this.atomHeaderSize = 8;
            this.scratchBuffer.setPosition(0);
            this.atomSize = this.scratchBuffer.readUnsignedInt();
            this.atomType = this.scratchBuffer.readInt();
        }
        // A size of 1 means the real size follows as 64 bits. The buffer position is already 8
        // after the size and type reads, so the extended size lands in bytes 8 to 15.
        if (this.atomSize == 1) {
            input.readFully(this.scratchBuffer.getData(), 8, 8);
            this.atomHeaderSize += 8;
            this.atomSize = this.scratchBuffer.readUnsignedLongToLong();
        }
        if (this.atomType == 1836086884) {
            // The input now sits just past the header. Example: a header at byte 1000 with size
            // 5008 gives startOffset 1008, a photo size of 1000 and a video size of 5000.
            long position = input.getPosition();
            this.startOffset = position;
            int headerSize = this.atomHeaderSize;
            this.motionPhotoMetadata = new MotionPhotoMetadata(0L, position - headerSize, -9223372036854775807L, this.startOffset, this.atomSize - headerSize);
            outputHeicTrack(this.motionPhotoMetadata);
            this.state = 2;
        } else {
            this.state = 1;
        }
        return true;
    }

    public final void skipAtom(ExtractorInput input) throws IOException {
        // Skips the payload that follows the header. Resetting atomHeaderSize makes the next
        // readAtomHeader read a fresh header.
        input.skipFully((int) (this.atomSize - this.atomHeaderSize));
        this.atomHeaderSize = 0;
        this.state = 0;
    }

    public final int readMp4Sample(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // The wrapper is rebuilt when read gets a different input object, so the offset always
        // applies to the current input.
        if (this.startOffsetInput == null || input != this.extractorInput) {
            this.extractorInput = input;
            this.startOffsetInput = new StartOffsetExtractorInput(input, this.startOffset);
        }
        int read = Preconditions.checkNotNull(this.mp4Extractor).read(this.startOffsetInput, seekPosition);
        // A result of 1 is a seek request whose position is relative to startOffset. Adding
        // startOffset turns it back into an absolute file position.
        if (read == 1) {
            seekPosition.position += this.startOffset;
        }
        return read;
    }

    public final void sniffMp4(ExtractorInput input) throws IOException {
        if (this.mp4Extractor == null) {
            this.mp4Extractor = new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 8);
        }
        this.startOffsetInput = new StartOffsetExtractorInput(input, this.startOffset);
        // When sniff rejects the data, extraction ends with only the image track.
        if (this.mp4Extractor.sniff(this.startOffsetInput)) {
            this.mp4Extractor.init(new StartOffsetExtractorOutput(this.startOffset, Preconditions.checkNotNull(this.extractorOutput)));
            this.state = 3;
        } else {
            finishExtraction();
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        this.extractorOutput = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // States 0, 1 and 2 loop without returning, so one call can read headers, skip atoms and
        // sniff before it returns.
        while (true) {
            int currentState = this.state;
            if (currentState != 0) {
                if (currentState == 1) {
                    skipAtom(input);
                } else if (currentState == 2) {
                    sniffMp4(input);
                } else if (currentState == 3) {
                    return readMp4Sample(input, seekPosition);
                } else {
                    if (currentState == 4) {
                        return -1;
                    }
                    StateErrors.unexpectedState();
                    return 0;
                }
            } else if (!readAtomHeader(input)) {
                finishExtraction();
                return -1;
            }
        }
    }

    @Override
    public void release() {
        Mp4Extractor mp4Extractor = this.mp4Extractor;
        if (mp4Extractor != null) {
            mp4Extractor.release();
            this.mp4Extractor = null;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // A seek to 0 restarts the atom scan. The inner extractor is released and built again once
        // the atom is found.
        if (position == 0) {
            this.state = 0;
            this.atomHeaderSize = 0;
            this.startOffset = -1;
            Mp4Extractor mp4Extractor = this.mp4Extractor;
            if (mp4Extractor != null) {
                mp4Extractor.release();
                this.mp4Extractor = null;
                return;
            }
            return;
        }
        // Seeks to any other position are ignored before state 3.
        if (this.state == 3) {
            Preconditions.checkNotNull(this.mp4Extractor).seek(position, timeUs);
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return Mp4SniffHelper.sniff(input, true);
    }
}
