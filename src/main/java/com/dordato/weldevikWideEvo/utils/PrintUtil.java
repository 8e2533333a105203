package com.dordato.weldevikWideEvo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import app.clicks.CropCallback;
import app.clicks.CropImageLayout;
import crop.CropResultCallback;

import image.ImageCompressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Stateless helper reached only through INSTANCE; turns the edited card into the image paths
 * handed on for printing.
 */
public final class PrintUtil {
    public static final PrintUtil INSTANCE = new PrintUtil();

    private PrintUtil() {
    }

    /**
     * Draws the views on a white background, leading to the composite print image.
     *
     * @param weldevikCardView The weldevikCardView
     * @param views          The views
     * @return composite print image
     */
    private Bitmap getBitmapFromViews(View weldevikCardView, View... views) {
        // The bitmap takes the card's measured size, so the card must already be measured; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(
                weldevikCardView.getMeasuredWidth(),
                weldevikCardView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // -1 is white
        canvas.drawColor(-1);
        weldevikCardView.draw(canvas);
        // The card is drawn first and then each extra view in argument order, so later views paint
        // over earlier ones.
        for (View view : views) {
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Return compressed composite image
     *
     * @param weldevikCardView   The weldevikCardView
     * @param context The context
     * @return composite print image path
     */
    private String getCompressedPrintImgPath(WeldevikWideCardView weldevikCardView, Context context) {
        // Only the image holder is rendered here, with no extra views layered on top.
        Bitmap compositeImg = getBitmapFromViews(weldevikCardView.getImageHolder());
        // The composite is saved to the temp directory first because the compressor reads from a
        // file path; the compressed copy goes to the app cache dir.
        Uri imgUri = FileSaveUtil.INSTANCE.saveImageToStorage(compositeImg, FileSaveUtil.INSTANCE.tempDirectory(context), "print_img_view");
        String compositeImgPath = ImageCompressor.compressImage(imgUri.getPath(), new File(context.getCacheDir().getPath()));
        return compositeImgPath;
    }

    /**
     * Return compressed source image path.
     *
     * @param imagePath Image path
     * @param context   The context
     * @return source image path
     */
    final String getSourceImgPathForHighQuality(final String imagePath, Context context) {
        String rootFolderPath = context.getExternalCacheDir().getPath();

        // Compressed source images go into an "src" folder under the external cache, created on
        // first use.
        File srcFile = new File(rootFolderPath, "src");
        if (!srcFile.exists()) {
            srcFile.mkdir();
        }

        // The source passes through compressImage twice: it is compressed, decoded and saved as
        // "src_img_wo_qr", and that saved copy is compressed again.
        Bitmap bitmap = BitmapFactory.decodeFile(ImageCompressor.compressImage(imagePath, srcFile));
        Uri imgUri = FileSaveUtil.INSTANCE.saveImageToStorage(bitmap, FileSaveUtil.INSTANCE.tempDirectory(context), "src_img_wo_qr");

        String compressImagePath = ImageCompressor.compressImage(imgUri.getPath(), srcFile);
        return compressImagePath;
    }


    /**
     * Starts an asynchronous crop. On success completion gets (compressed crop path, null, source
     * path); on cancel it gets (composite path, null, null).
     */
    private void processHighQualityPrintImage(CropImageLayout cardImageView, WeldevikWideCardView weldevikCardView, Context context, final Function3 completion) {
        // Composite print image path, used as fallback
        final String compositeImgPath = getCompressedPrintImgPath(weldevikCardView, context);

        CropCallback onImageCropped = new CropCallback() {
            @Override
            public void onCropped(String croppedImagePath, boolean isCancelled) {
                if (isCancelled) {
                    completion.invoke(compositeImgPath, null, null);
                    return;
                }
                String sourceImgPath = PrintUtil.INSTANCE.getSourceImgPathForHighQuality(croppedImagePath, context);
                File externalCacheDir = context.getExternalCacheDir();
                // With no external cache dir the parent is null, so "ucrop_cmp" becomes a relative
                // path.
                File cacheFolder = new File(externalCacheDir == null ? null : externalCacheDir.getPath(), "ucrop_cmp");
                if (!cacheFolder.exists()) {
                    cacheFolder.mkdir();
                }
                String croppedCompImagePath = ImageCompressor.compressImage(croppedImagePath, cacheFolder);
                completion.invoke(croppedCompImagePath, null, sourceImgPath);
            }

            // On error the composite image is used as fallback, as on cancel.
            @Override
            public void onError(String error) {
                completion.invoke(compositeImgPath, null, null);
            }
        };

        // Limit the size of the cropped result
        UCropView cropViewX = cardImageView.cropView;
        if (cropViewX != null) {
            GestureCropImageView cropImageView = cropViewX.getCropImageView();
            if (cropImageView != null) {
                // Together with the Y limit this caps the result at 1260 x 840, a 3:2 ratio.
                cropImageView.setMaxResultImageSizeX(1260);
            }
        }
        UCropView cropViewY = cardImageView.cropView;
        if (cropViewY != null) {
            GestureCropImageView cropImageView = cropViewY.getCropImageView();
            if (cropImageView != null) {
                cropImageView.setMaxResultImageSizeY(840);
            }
        }
        UCropView cropView = cardImageView.cropView;
        if (cropView != null) {
            GestureCropImageView cropImageView = cropView.getCropImageView();
            if (cropImageView != null) {
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                CropResultCallback cropResultCallback = new CropResultCallback(weldevikCardView, cardImageView, onImageCropped);
                // The image is wrapped into the crop bounds and cropped on a background thread;
                // the result goes to cropResultCallback on the main thread.
                cropImageView.cropAndSaveImage(format, 100, cropResultCallback);
            }
        }
    }

    /**
     * Returns byte array of the Image at the given path
     *
     * @param imagePath Image path
     * @return byte array, or null if the file could not be read
     */
    public final byte[] getByteArrayOf(String imagePath) {
        File file = new File(imagePath);
        // The buffer is sized from the file length; a missing file gives length 0, and opening it
        // then throws, so null is returned.
        byte[] bytes = new byte[(int) file.length()];

        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
            buf.read(bytes, 0, bytes.length);
            return (bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Return edited image path
     *
     * @param cardImageView         The cardImageView
     * @param weldevikCardView        The weldevikCardView
     * @param context The context
     * @param completion  returns triple of paths
     */
    public final void getEditedImagePath(CropImageLayout cardImageView, WeldevikWideCardView weldevikCardView, Context context, final Function3 completion) {
        cardImageView.postWrapCropBounds();
        // Forwards all three paths unchanged and returns Unit, as Function3 requires.
        processHighQualityPrintImage(cardImageView, weldevikCardView, context, (paramImgPath, compositeImgPath, srcImgPath) -> {
            completion.invoke(paramImgPath, compositeImgPath, srcImgPath);
            return Unit.INSTANCE;
        });
    }
}
