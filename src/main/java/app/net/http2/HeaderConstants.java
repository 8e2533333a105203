/*
 * Prebuilt header entries shared as constants: https and http under the key in c_2.g, POST and GET
 * under the key in c_2.e, a gRPC content type, and te set to trailers. All of them are created
 * once in the static initializer.
 */
package app.net.http2;

import ek.h_2;
import hh.p1_2;
import app.http2.c_2;

public abstract class HeaderConstants {
    public static final c_2 grpcContentType;
    public static final c_2 methodGet;
    public static final c_2 methodPost;
    public static final c_2 schemeHttp;
    public static final c_2 schemeHttps;
    public static final c_2 teHeader;

    static {
        h_2 schemeKey = c_2.g;
        schemeHttps = new c_2(schemeKey, "https");
        schemeHttp = new c_2(schemeKey, "http");
        h_2 methodKey = c_2.e;
        methodPost = new c_2(methodKey, "POST");
        methodGet = new c_2(methodKey, "GET");
        grpcContentType = new c_2(p1_2.i.a, "application/grpc");
        teHeader = new c_2("te", "trailers");
    }
}
