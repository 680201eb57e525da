package unnamed;

/** The upload of one picked picture: its progress in percent (100 done, -1 failed) and what the server made of it. */
public class PicUpload {
	public int uploadProgress;
	public ItemGroup group;
}
