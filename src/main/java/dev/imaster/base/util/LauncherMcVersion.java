/*
 * Holds a dotted version as four integer parts: major, minor, patch and beta. parse splits the
 * string on dots and feeds the first four segments through parsePart in order, then records how
 * many segments there were. parsePart strips one leading "b" and turns anything that is not an
 * integer into 0, so parsing never throws. Parts missing from the string keep their default of 0.
 * toString always prints all four parts, writing 0 for any null part.
 */
package dev.imaster.base.util;

public class LauncherMcVersion {
    private final static String BETA_PREFIX = "b";

    private Integer major = 0;
    private Integer minor = 0;
    private Integer patch = 0;
    private Integer beta = 0;
    /**
     * Segment count from parse, including any segments past the fourth; it stays 0 for the
     * constructors and for null or empty input.
     */
    private int partCount;
    
    public LauncherMcVersion(){

    }
    public LauncherMcVersion(Integer major, Integer minor, Integer patch, Integer beta){
        this.major=major;
        this.minor=minor;
        this.patch=patch;
        this.beta=beta;
    }

    public static LauncherMcVersion parse(String version) {
        LauncherMcVersion ver;
        if ((version != null) && (version.length() != 0)){
            ver = new LauncherMcVersion();
            // The regex "[.]" matches a literal dot; for example "1.2.13.b4" splits into [1, 2,
            // 13, b4] and gives 1, 2, 13, 4 with partCount 4.
            String[] segments = version.split("[.]");
            if(segments.length > 0){
                ver.setMajor(parsePart(segments[0]));
            }
            // A short string such as "1.2" sets only major and minor; patch and beta stay 0 and
            // partCount is 2.
            if(segments.length > 1){
                ver.setMinor(parsePart(segments[1]));
            }
            if(segments.length > 2){
                ver.setPatch((parsePart(segments[2])));
            }
            if(segments.length > 3){
                ver.setBeta((parsePart(segments[3])));
            }
            ver.setPartCount(segments.length);
        } else {
            ver = new LauncherMcVersion();
        }
        return ver;
    }

    private static Integer parsePart(String part) {
        Integer result;
        try{
            // Only a single lowercase "b" is removed, so "b7" gives 7, while "beta7" becomes
            // "eta7" and falls to 0.
            if(part.startsWith(BETA_PREFIX)){
                part = part.substring(1);
            }
            result = Integer.parseInt(part);
        }catch (Exception e){
            result = 0;
        }
        return result;
    }

    public Integer getMajor() {
        return major;
    }
    public void setMajor(Integer major) {
        this.major = major;
    }
    public Integer getMinor() {
        return minor;
    }
    public void setMinor(Integer minor) {
        this.minor = minor;
    }
    public Integer getPatch() {
        return patch;
    }
    public void setPatch(Integer patch) {
        this.patch = patch;
    }
    public Integer getBeta() {
        return beta;
    }
    public void setBeta(Integer beta) {
        this.beta = beta;
    }
	public int getPartCount() {
		return partCount;
	}
	public void setPartCount(int partCount) {
		this.partCount = partCount;
	}

    @Override
    public String toString() {
        // Parts can be null only through the setters or the four-argument constructor, since parse
        // always stores integers.
        String strMajor = this.getMajor() == null?"0":this.getMajor().toString();
        String strMinor = this.getMinor() == null?"0":this.getMinor().toString();
        String strPatch = this.getPatch() == null?"0":this.getPatch().toString();
        String strBeta = this.getBeta() == null?"0":this.getBeta().toString();

        return String.format("%s.%s.%s.%s", strMajor, strMinor, strPatch, strBeta);
    }
}
