package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraTablespaceContentCategory;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceLogging;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Oracle model implementation; this file shows only its nested tablespace element type.
 */
final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Tablespace node in the model: its only child family is data files, and every property read or
   * write goes to the delegate.
   */
  static final class Tablespace extends BaseRegularElement<OraTablespace> implements OraTablespace {
    /**
     * Data files are owned by this tablespace and keep their position and name within it; the
     * family builds them through DataFile::new.
     */
    private final BaseModel.BasePositioningNamingFamily<DataFile> myDataFiles =
      new BasePositioningNamingFamily<>(this, ObjectKind.DATA_FILE, DataFile::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLESPACE;
    }

    /**
     * Private: instances come only from the owning family, which supplies the element id.
     */
    private Tablespace(@NotNull BaseFamily<Tablespace> parentFamily, int id) {super(parentFamily, id);}

    /**
     * The cast holds because the tablespace family is owned by the model root.
     */
    @Override
    public @NotNull Root getParent() {return (@NotNull Root)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingFamily<Tablespace> getParentFamily() {return (@NotNull BaseNamingFamily<Tablespace>)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {((OraTablespace)getDelegate()).exportProperties(consumer);}

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {getMetaObject().dataDeserializer.accept(this, _properties);}

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {return
      OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {return JBIterable.from(getFamilies()).flatten(Functions.id());}

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.DATA_FILE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myDataFiles);
    }

    /**
     * Only data files count, since they are the sole child family.
     */
    public boolean hasChildren() {return !myDataFiles.isEmpty();}

    @Override
    public @Nullable String getRealName() {return OraGeneratedModelUtil.getRealName(this);}

    @Override
    public @Nullable String getNaturalName() {return OraGeneratedModelUtil.getNaturalName(this);}

    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {return OraGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @Override
    public @NotNull boolean isElementSurrogate() {return OraGeneratedModelUtil.isElementSurrogate(this);}

    @SuppressWarnings("unused")
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other types report no relative order; only tablespace-to-tablespace ordering
      // is delegated.
      if (!(other instanceof OraTablespace)) {
        return 0;
      }
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}

    @Override
    public @NotNull String getDisplayName() {return OraGeneratedModelUtil.getDisplayName(this);}

    @Override
    public @Nullable String getComment() {return OraGeneratedModelUtil.getComment(this);}

    @Override
    public void setComment(@Nullable String comment) {OraGeneratedModelUtil.setComment(this, comment);}

    @Override
    public OraRoot getDatabase() {return (OraRoot)getModel().getRoot();}

    @Override
    public boolean isAutoCreated() {return OraGeneratedModelUtil.getAutoCreated(this);}

    /**
     * Null when the element has no root yet, for example before it is attached.
     */
    @Override
    public @Nullable BasicSchema getSchema() {OraRoot r = getRoot();return r != null ? r.getSchema() : null;}

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraDataFile> getDataFiles() {return myDataFiles;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATA_FILE) {
        return myDataFiles;
      }
      return null;
    }

    @Override
    public boolean isAutoSegmentManagement() {
      return getDelegate().isAutoSegmentManagement();
    }

    @Override
    public void setAutoSegmentManagement(boolean autoSegmentManagement) {
      // Setters return early on an unchanged value, so modifying(true) runs only for a real change
      // and the delegate is written only after the element is marked modified.
      if (isAutoSegmentManagement() == autoSegmentManagement) return;
      modifying(true);
      getDelegate().setAutoSegmentManagement(autoSegmentManagement);
    }

    @Override
    public boolean isBigFile() {
      return getDelegate().isBigFile();
    }

    @Override
    public void setBigFile(boolean bigFile) {
      if (isBigFile() == bigFile) return;
      modifying(true);
      getDelegate().setBigFile(bigFile);
    }

    @Override
    public int getBlockSize() {
      return getDelegate().getBlockSize();
    }

    @Override
    public void setBlockSize(int blockSize) {
      if (getBlockSize() == blockSize) return;
      modifying(true);
      getDelegate().setBlockSize(blockSize);
    }

    @Override
    public @Nullable OraTablespaceContentCategory getContentCategory() {
      return getDelegate().getContentCategory();
    }

    @Override
    public void setContentCategory(@Nullable OraTablespaceContentCategory contentCategory) {
      // eq is used instead of == or equals so that null is a legal old or new value.
      if (eq(getContentCategory(), contentCategory)) return;
      modifying(true);
      getDelegate().setContentCategory(contentCategory);
    }

    @Override
    public boolean isLocalExtentManagement() {
      return getDelegate().isLocalExtentManagement();
    }

    @Override
    public void setLocalExtentManagement(boolean localExtentManagement) {
      if (isLocalExtentManagement() == localExtentManagement) return;
      modifying(true);
      getDelegate().setLocalExtentManagement(localExtentManagement);
    }

    @Override
    public @Nullable OraTablespaceLogging getLogging() {
      return getDelegate().getLogging();
    }

    @Override
    public void setLogging(@Nullable OraTablespaceLogging logging) {
      if (eq(getLogging(), logging)) return;
      modifying(true);
      getDelegate().setLogging(logging);
    }

    @Override
    public @NotNull String getName() {return getNameImpl();}

    @Override
    public void setName(@NotNull String name) {
      // Exact, case-sensitive comparison: renaming "USERS" to "users" still counts as a change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is written, because getName() returns the new
      // name afterwards and handleRename needs the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable OraTablespaceStatus getStatus() {
      return getDelegate().getStatus();
    }

    @Override
    public void setStatus(@Nullable OraTablespaceStatus status) {
      if (eq(getStatus(), status)) return;
      modifying(true);
      getDelegate().setStatus(status);
    }
  }
}
