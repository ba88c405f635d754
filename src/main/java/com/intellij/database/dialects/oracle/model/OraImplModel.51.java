package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ClusterType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  static final class Cluster extends BaseRegularElement<OraCluster> implements OraCluster {
    /**
     * Columns are kept by position and by name. Indices live in a singleton family.
     */
    private final BasePositioningNamingFamily<ClusterColumn> myColumns =
      new BasePositioningNamingFamily<ClusterColumn>(this, ObjectKind.COLUMN, ClusterColumn::new);
    private final BaseSingletonFamily<ClusterIndex> myIndices = new BaseSingletonFamily<ClusterIndex>(this, ObjectKind.INDEX, ClusterIndex::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CLUSTER;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    private Cluster(@NotNull BaseFamily<Cluster> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is cast to Schema, so a cluster must always be created inside a
      // schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }

      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Cluster> getParentFamily() {
      // The raw cast relies on clusters always being placed in a naming, identifying family.
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }

      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }

      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Import goes through the meta object's deserializer, while export goes through the
      // delegate. Keep both property sets matching.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattening follows the order of getFamilies, so columns come before indices.
      JBIterable children = JBIterable.from(getFamilies()).<BasicModElement>flatten(Functions.id());
      if (children == null) {
        $$$reportNull$$$0(8);
      }

      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep these kinds in the same order as getFamilies and in step with familyOf. Callers may
      // pair kinds and families.
      List kinds = Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
      if (kinds == null) {
        $$$reportNull$$$0(9);
      }

      return kinds;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Same order as getFamilyKinds: columns first, then indices.
      List families = Arrays.asList(new BaseFamily[]{myColumns, myIndices});
      if (families == null) {
        $$$reportNull$$$0(10);
      }

      return families;
    }

    public boolean hasChildren() {
      // True as soon as either family holds an element, so an empty cluster reports no children.
      return !(myColumns.isEmpty()) || !(myIndices.isEmpty());
    }

    @Nullable
    @Override
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes surrogate parts.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }

      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }

      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      // An element of another kind gets 0, meaning no preferred order against this cluster.
      if (!(other instanceof OraCluster)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraCluster)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }

      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = OraGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // With no parent there is no database, and null is returned.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends OraClusterColumn> getColumns() {
      BasePositioningNamingFamily myColumns = this.myColumns;
      if (myColumns == null) {
        $$$reportNull$$$0(16);
      }

      return myColumns;
    }

    @NotNull
    @Override
    public ModSingletonFamily<? extends OraClusterIndex> getIndices_2() {
      BaseSingletonFamily myIndices = this.myIndices;
      if (myIndices == null) {
        $$$reportNull$$$0(17);
      }

      return myIndices;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }

      // Only COLUMN and INDEX have families here. Every other kind returns null, so callers must
      // handle null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.INDEX) return myIndices;
      return null;
    }

    public int getBlockSize() {return getDelegate().getBlockSize(); }
    public void setBlockSize(int blockSize) {
      // Each setter compares with the current value first, so an unchanged value does not call
      // modifying(true). The change is announced before the delegate is written.
      if (getBlockSize() == blockSize) return;
      modifying(true);
      getDelegate().setBlockSize(blockSize);
    }

    @Nullable
    public ClusterType getClusterType() {return getDelegate().getClusterType(); }
    public void setClusterType(@Nullable ClusterType clusterType) {
      // eq compares nullable values, so setting null over null is also a no-op.
      if (OraImplModel.eq(getClusterType(), clusterType)) return;
      modifying(true);
      getDelegate().setClusterType(clusterType);
    }

    @Nullable
    public Date getCreatedTimestamp() {return getDelegate().getCreatedTimestamp(); }
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (OraImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Nullable
    public Level getDetailsLevel() {return getDelegate().getDetailsLevel(); }
    /**
     * Changing the details level marks the element modified like any other property.
     */
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (OraImplModel.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    public int getHashCardinality() {return getDelegate().getHashCardinality(); }
    public void setHashCardinality(int hashCardinality) {
      if (getHashCardinality() == hashCardinality) return;
      modifying(true);
      getDelegate().setHashCardinality(hashCardinality);
    }

    @Nullable
    public String getHashExpression() {return getDelegate().getHashExpression(); }
    public void setHashExpression(@Nullable String hashExpression) {
      if (OraImplModel.eq(getHashExpression(), hashExpression)) return;
      modifying(true);
      getDelegate().setHashExpression(hashExpression);
    }

    @Nullable
    public Date getModifiedTimestamp() {return getDelegate().getModifiedTimestamp(); }
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (OraImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }

      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(20);
      }

      // Renaming to the same name returns early, so nothing is marked modified and no rename
      // handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename receives
      // the previous name, not the new one.
      final String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {return getDelegate().isNameQuoted(); }
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {return getDelegate().isNameScripted(); }
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {return getDelegate().isNameSurrogate(); }
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {return getDelegate().getObjectId(); }
    /**
     * Object ids are compared as longs, so resetting the same id neither re-registers nor marks
     * the element modified.
     */
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Unregister under the old id before the delegate changes it, and register again under the
      // new one afterward. Otherwise the index would keep this element under a key it no longer
      // has.
      Root database = (Root)getDatabase();
      // The database is taken from the parent schema. The index entry is looked up by the id still
      // stored here.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {return getDelegate().isOutdated(); }
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSingleTable() {return getDelegate().isSingleTable(); }
    public void setSingleTable(boolean singleTable) {
      if (isSingleTable() == singleTable) return;
      modifying(true);
      getDelegate().setSingleTable(singleTable);
    }

    @Nullable
    public String getTablespaceName() {return getDelegate().getTablespaceName(); }
    public void setTablespaceName(@Nullable String tablespaceName) {
      if (OraImplModel.eq(getTablespaceName(), tablespaceName)) return;
      modifying(true);
      getDelegate().setTablespaceName(tablespaceName);
    }

    private static void $$$reportNull$$$0(int i) {
      // Cases 1, 5, 6, 13, 18 and 20 report null arguments; the others report null results
      boolean argument;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 18:
        case 20: {
          argument = true;
          break;
        }

        default: {
          argument = false;
          break;
        }
      }

      String message = argument
                       ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                       : "@NotNull method %s.%s must not return null";
      // An argument message has three placeholders (parameter, class, method). A result message
      // has two (class, method).
      Object[] args = new Object[argument ? 3 : 2];
      switch (i) {
        case 1: {
          args[0] = "parentFamily";
          break;
        }

        case 5: {
          args[0] = "consumer";
          break;
        }

        case 6: {
          args[0] = "_properties";
          break;
        }

        case 13: {
          args[0] = "other";
          break;
        }

        case 18: {
          args[0] = "kind";
          break;
        }

        case 20: {
          args[0] = "name";
          break;
        }

        // For result codes the first slot is the class, not a parameter name.
        default: {
          args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$Cluster";
          break;
        }
      }

      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 18:
        case 20: {
          args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$Cluster";
          break;
        }

        case 2: {
          args[1] = "getParent";
          break;
        }

        case 3: {
          args[1] = "getParentFamily";
          break;
        }

        case 4: {
          args[1] = "getDasParent";
          break;
        }

        case 7: {
          args[1] = "getDasChildren";
          break;
        }

        case 8: {
          args[1] = "getChildren";
          break;
        }

        case 9: {
          args[1] = "getFamilyKinds";
          break;
        }

        case 10: {
          args[1] = "getFamilies";
          break;
        }

        case 11:
        case 14: {
          args[1] = "identity";
          break;
        }

        case 12: {
          args[1] = "getPredecessors";
          break;
        }

        case 15: {
          args[1] = "getDisplayName";
          break;
        }

        case 16: {
          args[1] = "getColumns";
          break;
        }

        case 17: {
          args[1] = "getIndices";
          break;
        }

        case 19: {
          args[1] = "getName";
          break;
        }

        // Code 0 comes from getKind.
        default: {
          args[1] = "getKind";
          break;
        }
      }

      // Only argument codes have a third slot. Result codes fall through to the empty default.
      switch (i) {
        case 1: {
          args[2] = "<init>";
          break;
        }

        case 5: {
          args[2] = "exportProperties";
          break;
        }

        case 6: {
          args[2] = "importProperties";
          break;
        }

        case 13: {
          args[2] = "getDisplayOrder";
          break;
        }

        case 18: {
          args[2] = "familyOf";
          break;
        }

        case 20: {
          args[2] = "setName";
          break;
        }

        default: {
          break;
        }
      }

      String formatted = String.format(message, args);
      if (argument) {
        throw new IllegalArgumentException(formatted);
      }

      throw new IllegalStateException(formatted);
    }
  }
}
