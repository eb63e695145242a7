// Stand-in for the media and storage hosts: the S3 bucket and the R2 endpoint the app names
// (Constant.URL_PREFIX, END_POINT, URL_PREFIX_R2, END_POINT_R2), the image hosts in the code and
// in the seed data, and Open Library's covers (covers.openlibrary.org). A PUT stores the body under
// the path's file name, whatever the host or bucket, and a GET of that file name on any of these
// hosts serves it back. Any other image path gets a plain generated placeholder image.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.Http.Req;
import standin.Http.Res;

final class Media {

    private final Map<String, Res> files = new HashMap<>();

    synchronized Res handle(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        // No request signature is checked here, where S3 and R2 refuse an unsigned PUT to a
        // private bucket with 403.
        if (r.method.equals("PUT")) {
            files.put(name, new Res(200, r.headers.getOrDefault("content-type", "application/octet-stream"), r.body));
            return new Res(200, "text/plain", new byte[0]);
        }
        Res stored = files.get(name);
        if (stored != null) {
            return stored;
        }
        String format = name.matches("(?i).*\\.jpe?g") ? "jpg" : name.matches("(?i).*\\.(png|webp|gif)") ? "png" : null;
        return format == null ? Res.notFound() : placeholder(r.host + r.path, format);
    }

    /** A 200 x 300 image of one colour picked from the URL. */
    private static Res placeholder(String url, String format) {
        BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((url.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Res(200, format.equals("jpg") ? "image/jpeg" : "image/png", out.toByteArray());
    }
}
