// Stand-in for the host framework's file system, over the real files of this machine.
package javax.baja.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import javax.baja.sys.Context;

public final class BFileSystem
{
  public static final BFileSystem INSTANCE = new BFileSystem();

  public BIFile makeFile(FilePath path, Context cx) throws IOException
  {
    File f = path.toFile();
    f.getParentFile().mkdirs();
    f.createNewFile();
    return new LocalFile(f);
  }

  public BIFile makeDir(FilePath path)
  {
    File f = path.toFile();
    f.mkdirs();
    return new LocalFile(f);
  }

  static final class LocalFile implements BIFile
  {
    LocalFile(File f) { this.f = f; }
    public String getFileName() { return f.getName(); }
    public OutputStream getOutputStream() throws IOException { return new FileOutputStream(f); }
    public byte[] read() throws IOException { return Files.readAllBytes(f.toPath()); }
    public String toString() { return f.getPath(); }

    public BIFile[] listFiles()
    {
      File[] l = f.listFiles();
      BIFile[] r = new BIFile[l == null ? 0 : l.length];
      for (int i = 0; i < r.length; i++) r[i] = new LocalFile(l[i]);
      return r;
    }

    private final File f;
  }
}
