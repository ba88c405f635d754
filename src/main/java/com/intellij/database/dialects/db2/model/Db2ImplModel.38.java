package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2PartitionMode;
import com.intellij.database.model.BaseModel;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Table wraps a delegate: every getter reads straight from getDelegate(), and every setter
   * writes through to it.
   */
  static final class Table extends BaseRegularElement<Db2Table> implements Db2Table {
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      // An equal value returns early, so modifying(true) runs only on a real change. Setting the
      // current value again leaves the model untouched. The other setters follow the same pattern.
      if (isNameQuoted() == _nameQuoted) {
        return;
      }

      // Runs before the delegate is written, so the delegate still holds the old value here. Every
      // setter keeps this order.
      modifying(true);

      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) {
        return;
      }

      modifying(true);

      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) {
        return;
      }

      modifying(true);

      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) {
        return;
      }

      modifying(true);

      getDelegate().setOutdated(_outdated);
    }

    @Override
    public int getPageFreePercentage() {
      return getDelegate().getPageFreePercentage();
    }

    @Override
    public void setPageFreePercentage(int _pageFreePercentage) {
      if (getPageFreePercentage() == _pageFreePercentage) {
        return;
      }

      modifying(true);

      getDelegate().setPageFreePercentage(_pageFreePercentage);
    }

    @Override
    @Nullable
    public Db2PartitionMode getPartitionMode() {
      return getDelegate().getPartitionMode();
    }

    @Override
    public void setPartitionMode(@Nullable Db2PartitionMode _partitionMode) {
      // Nullable object values are compared with Db2ImplModel.eq rather than ==, unlike the
      // boolean and int properties.
      if (Db2ImplModel.eq(getPartitionMode(), _partitionMode)) {
        return;
      }

      modifying(true);

      getDelegate().setPartitionMode(_partitionMode);
    }

    @Override
    @Nullable
    public String getRCTCheckName() {
      return getDelegate().getRCTCheckName();
    }

    @Override
    public void setRCTCheckName(@Nullable String _RCTCheckName) {
      // Uses the same eq comparison as setPartitionMode.
      if (Db2ImplModel.eq(getRCTCheckName(), _RCTCheckName)) {
        return;
      }

      modifying(true);

      getDelegate().setRCTCheckName(_RCTCheckName);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean _system) {
      if (isSystem() == _system) {
        return;
      }

      modifying(true);

      getDelegate().setSystem(_system);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean _temporary) {
      if (isTemporary() == _temporary) {
        return;
      }

      modifying(true);

      getDelegate().setTemporary(_temporary);
    }
  }

}
