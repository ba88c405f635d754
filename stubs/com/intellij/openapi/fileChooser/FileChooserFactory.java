// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** Makes file choosers: Swing's, listing what the descriptor lets be seen and picked. */
public final class FileChooserFactory {
  /**
   * One instance kept in a field, where the host gets the factory as an application service.
   */
  private static final FileChooserFactory ourInstance = new FileChooserFactory();

  private FileChooserFactory() {
  }

  public static @NotNull FileChooserFactory getInstance() {
    return ourInstance;
  }

  public @NotNull PathChooserDialog createPathChooser(@NotNull FileChooserDescriptor descriptor, @Nullable Project project, @Nullable Component parent) {
    // Shows Swing's JFileChooser, unlike the host, which shows its own chooser dialog or the
    // system's native one.
    return (toSelect, callback) -> {
      JFileChooser chooser = new JFileChooser(toSelect == null ? null : toSelect.getPath());
      chooser.setFileSelectionMode(descriptor.isChooseFolders()
                                   ? descriptor.isChooseFiles() ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY
                                   : JFileChooser.FILES_ONLY);
      chooser.setMultiSelectionEnabled(descriptor.isChooseMultiple());
      chooser.setDialogTitle(descriptor.getTitle());
      chooser.setFileFilter(new FileFilter() {
        @Override
        public boolean accept(File f) {
          VirtualFile file = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(f);
          return file != null && descriptor.isFileVisible(file, !chooser.isFileHidingEnabled());
        }

        @Override
        public String getDescription() {
          return "";
        }
      });
      if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return;
      List<VirtualFile> files = new ArrayList<>();
      File[] picked = descriptor.isChooseMultiple() ? chooser.getSelectedFiles() : new File[]{chooser.getSelectedFile()};
      for (File f : picked) {
        VirtualFile file = f == null ? null : LocalFileSystem.getInstance().refreshAndFindFileByIoFile(f);
        if (file != null) files.add(file);
      }
      callback.consume(files);
    };
  }
}
