// Stand-in for librestreaming's StreamAVOption: what a camera stream view pushes and where.
package me.lake.librestreaming.ws;

public class StreamAVOption {
    public String streamUrl;
}
