/*
 * Decodes an MP4 with JCodec and shows it frame by frame on a full-stage image. asyncLoad must run
 * first: it opens the decoder, works out the time per frame, and adds the frame image, plus a
 * progress bar for videoBar. Each act decodes every frame whose start time has passed, copies it
 * into a texture through upload, and runs the stage's on-finish once the decoder has no frames
 * left.
 */
package com.elrotro.videoStage;

import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Plays videos/l00lo001_<name>_<index>.mp4 full screen at its frame rate, then runs its on-finish.
 */
public class VideoStage extends BaseStage {
    public enum VideoType {
        videoBar
    }

    private final String path;
    private final VideoType type;
    private FrameGrab grab;
    private int totalFrames;
    private float frameTime;
    private float time;
    private int shownFrames;
    private Picture rgb;
    private Transform transform;
    private Pixmap pixmap;
    private Texture texture;
    private final Image frame = new Image();
    private BaseImage progressBg;
    private BaseImage progress;

    public VideoStage(String name, int index, VideoType type) {
        super(name);
        this.path = "videos/l00lo001_" + name + "_" + index + ".mp4";
        this.type = type;
    }

    @Override
    public void asyncLoad() {
        // The whole file is read into memory and decoded from that buffer. A failure to open it
        // becomes a GdxRuntimeException that names the path.
        byte[] bytes = Gdx.files.internal(path).readBytes();
        try {
            grab = FrameGrab.createFrameGrab(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(bytes)));
        } catch (IOException | JCodecException e) {
            throw new GdxRuntimeException("Cannot open " + path, e);
        }
        DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
        totalFrames = meta.getTotalFrames();
        // This is the average duration of one frame. A 2-second clip of 50 frames gives 0.04, so
        // frame k is due once time reaches k × 0.04.
        frameTime = (float) (meta.getTotalDuration() / totalFrames);
        frame.setSize(getWidth(), getHeight());
        addActor(frame);
        if (type == VideoType.videoBar) {
            progressBg = new BaseImage("claz/mainStage/image/progress_bg.png");
            progressBg.setPosition(getWidth() / 2, 20, Align.bottom);
            progress = new BaseImage("claz/mainStage/image/progress.png");
            progress.setPosition(progressBg.getX(), progressBg.getY());
            progress.setWidth(0);
            addActor(progressBg);
            addActor(progress);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
        // The loop catches up on lagging time. Frame 0 is decoded on the first act, and a delta of
        // 0.1 at 0.04 per frame decodes frames 0, 1 and 2 in one call, showing only the last.
        while (time >= shownFrames * frameTime) {
            Picture picture;
            try {
                picture = grab.getNativeFrame();
            } catch (IOException e) {
                throw new GdxRuntimeException("Cannot decode " + path, e);
            }
            if (picture == null) {
                // A null frame means the stream has ended, and returning here skips the progress
                // update.
                getOnFinish().run();
                return;
            }
            upload(picture);
            shownFrames++;
        }
        if (progress != null) {
            // The bar shows the fraction of frames shown so far, so 25 of 50 frames fills half the
            // background's width.
            progress.setWidth(progressBg.getWidth() * shownFrames / totalFrames);
        }
    }

    private void upload(Picture picture) {
        // These objects are built from the first frame only, so later frames are assumed to share
        // its size and colour space.
        if (rgb == null) {
            rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
            transform = ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB);
            pixmap = new Pixmap(picture.getCroppedWidth(), picture.getCroppedHeight(), Pixmap.Format.RGB888);
            texture = new Texture(pixmap);
            frame.setDrawable(new TextureRegionDrawable(texture));
        }
        transform.transform(picture, rgb);
        // JCodec keeps samples as signed bytes centred on 0; the pixmap wants them from 0 to 255.
        byte[] data = rgb.getPlaneData(0);
        ByteBuffer pixels = pixmap.getPixels();
        for (int y = 0; y < pixmap.getHeight(); y++) {
            for (int x = 0; x < pixmap.getWidth() * 3; x++) {
                // Source rows are the full decoded width apart and destination rows the cropped
                // width, so columns outside the crop are dropped. Absolute puts leave the buffer
                // position untouched.
                pixels.put(y * pixmap.getWidth() * 3 + x, (byte) (data[y * rgb.getWidth() * 3 + x] + 128));
            }
        }
        texture.draw(pixmap, 0, 0);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The texture and pixmap are created together, so one check covers both. A stage that
        // never showed a frame has neither.
        if (texture != null) {
            texture.dispose();
            pixmap.dispose();
        }
    }
}
